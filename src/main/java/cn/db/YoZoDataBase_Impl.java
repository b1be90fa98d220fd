/*
 * Room database implementation for eight tables. It supplies the SQLite open helper, whose
 * callback creates, drops, validates and opens the schema at version 4. It also supplies an
 * invalidation tracker over the same tables, a bulk clear, each DAO's converter requirements and
 * lazily created DAO instances. On open, RoomOpenHelper compares the identity hash stored in
 * room_master_table with the one passed to it. The CREATE statements, the expected TableInfo maps
 * in onValidateSchema and the tracker's table list all describe one schema and must change
 * together.
 */
package cn.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import cn.db.dao.SearchHistoryInfoDao;
import cn.db.dao.SearchHistoryInfoDao_Impl;

import cn.db.dao.DownLoadInfoDao;
import cn.db.dao.DownLoadInfoDao_Impl;
import cn.db.dao.LocalFileDao;
import cn.db.dao.LocalFileDao_Impl;
import cn.db.dao.MessageInfoDao;
import cn.db.dao.MessageInfoDao_Impl;
import cn.db.dao.MolaMessageDao;
import cn.db.dao.MolaMessageDao_Impl;
import cn.db.dao.RoleInfoDao;
import cn.db.dao.RoleInfoDao_Impl;
import cn.db.dao.TeamMemberDao;
import cn.db.dao.TeamMemberDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of cn.db.YoZoDataBase. The file yo_zo_app is shared with
 * com.drarevik.yozocloud.db.YoZoDataBase, so the schema, version and identity hash are the same.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class YoZoDataBase_Impl extends YoZoDataBase {
  // Each DAO field starts null and is filled once by its getter; volatile lets the unsynchronized
  // first check in the getter see a DAO that another thread has fully built and published.
  private volatile LocalFileDao _localFileDao;

  private volatile MolaMessageDao _molaMessageDao;

  private volatile MessageInfoDao _messageInfoDao;

  private volatile RoleInfoDao _roleInfoDao;

  private volatile TeamMemberDao _teamMemberDao;

  private volatile DownLoadInfoDao _downLoadInfoDao;

  private volatile SearchHistoryInfoDao _searchHistoryInfoDao;

  // Called when RoomDatabase is initialized. The helper it returns opens the file only when a
  // database is first requested, and every create, upgrade or open then passes through the
  // RoomOpenHelper callback built here.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 4 is the schema version that SQLite's user_version is compared with. A new file goes through
    // createAllTables, and a file with another version goes through the migrations from the
    // configuration or, when allowed, is dropped and rebuilt.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Runs only on a database with no schema yet. IF NOT EXISTS makes a repeated run harmless.
        // AUTOINCREMENT makes SQLite never reuse an id, even one from a deleted row. Across all
        // tables every INTEGER column is NOT NULL and every TEXT column is nullable, matching the
        // notNull flags checked in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_file_choose` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filePath` TEXT, `isChecked` INTEGER NOT NULL, `fileType` TEXT, `fileWay` TEXT, `changeTime` INTEGER NOT NULL, `lastScanTime` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `fileId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `actionNum` INTEGER NOT NULL, `inmyfavorite` INTEGER NOT NULL)");
        // fileinfo is the widest table. Each column here needs an entry with the same name, type
        // and nullability in the fileinfo map of onValidateSchema, or opening a database with this
        // table fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fileinfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_cur_user_id` INTEGER NOT NULL, `roamingMark` INTEGER NOT NULL, `thumbnailPath` TEXT, `status` INTEGER NOT NULL, `manuscriptBoxTime` INTEGER NOT NULL, `fileId` INTEGER NOT NULL, `fileName` TEXT, `type` INTEGER NOT NULL, `fileType` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `currentVersionSize` INTEGER NOT NULL, `ctime` INTEGER NOT NULL, `creatorName` TEXT, `creatorId` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `ownerName` TEXT, `parentId` INTEGER NOT NULL, `subChildNum` INTEGER NOT NULL, `latestVer` INTEGER NOT NULL, `currentVersion` INTEGER NOT NULL, `mtime` INTEGER NOT NULL, `recentTime` INTEGER NOT NULL, `lastModifyUserId` INTEGER NOT NULL, `lastModifyUserName` TEXT, `shareAll` INTEGER NOT NULL, `isSharing` INTEGER NOT NULL, `newShareAll` INTEGER NOT NULL, `inviteShareControl` INTEGER NOT NULL, `sharerId` INTEGER NOT NULL, `actions` INTEGER NOT NULL, `permission` INTEGER NOT NULL, `accessCount` INTEGER NOT NULL, `commentCount` INTEGER NOT NULL, `unreadFileCount` INTEGER NOT NULL, `unreadedCommentCount` INTEGER NOT NULL, `teamMark` INTEGER NOT NULL, `roleId` INTEGER NOT NULL, `fileStatus` INTEGER NOT NULL, `teamid` INTEGER NOT NULL, `userBelongToTeam` INTEGER NOT NULL, `belongTeam` INTEGER NOT NULL, `stickontop` INTEGER NOT NULL, `stickTime` INTEGER NOT NULL, `starmark` INTEGER NOT NULL, `path` TEXT, `shareTime` INTEGER NOT NULL, `enterpriseHost` TEXT, `inTrash` INTEGER NOT NULL, `enterpriseId` INTEGER NOT NULL, `currentFolderId` INTEGER NOT NULL, `tags` TEXT, `praisingUsers` TEXT, `focusCount` INTEGER NOT NULL, `fileReviewCount` INTEGER NOT NULL, `evaluationStatus` INTEGER NOT NULL, `evaluationComment` TEXT, `evaluationFlowId` INTEGER NOT NULL, `lockedByUser` INTEGER NOT NULL, `lockedByUserName` TEXT, `enterprisePub` INTEGER NOT NULL, `belongEnterprisePub` INTEGER NOT NULL, `linkedFileId` INTEGER NOT NULL, `linkedFileExt` TEXT, `canFocus` INTEGER NOT NULL, `linkShareExpireTime` INTEGER NOT NULL, `currentVersionEvaluation` INTEGER NOT NULL, `sendAccessInfoToLinkedIn` INTEGER NOT NULL, `manuscriptBoxMark` INTEGER NOT NULL, `deleteByUsername` TEXT, `deleteVersion` TEXT, `deleteVersionId` TEXT, `pdfPassword` TEXT, `secretLevelId` INTEGER NOT NULL, `belongDepartment` INTEGER NOT NULL, `inMyFavorite` INTEGER NOT NULL, `sourceType` TEXT, `belongApplicationPDF` INTEGER NOT NULL, `downloadCount` INTEGER NOT NULL, `accessUserCount` INTEGER NOT NULL, `ifIPraisedCache` INTEGER NOT NULL)");
        // Every table except local_file_choose carries a _cur_user_id column; local_file_choose
        // has a userId column and no _cur_user_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `messagelist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_cur_user_id` INTEGER NOT NULL, `fid` INTEGER NOT NULL, `unreadCount` INTEGER NOT NULL, `lastTime` INTEGER NOT NULL, `type` INTEGER NOT NULL, `latestMessage` TEXT)");
        // molamessages has both its own AUTOINCREMENT id and a messageId column; only id is the
        // key, and messageId has no unique constraint, so the table itself does not stop two rows
        // with the same messageId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `molamessages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_cur_user_id` INTEGER NOT NULL, `messageId` INTEGER NOT NULL, `fileId` INTEGER NOT NULL, `senderId` INTEGER NOT NULL, `time` INTEGER NOT NULL, `msgContent` TEXT, `senderName` TEXT, `type` INTEGER NOT NULL, `visibleScope` INTEGER NOT NULL)");
        // In roleinfos the key column is rId; id is an ordinary NOT NULL column and may repeat
        // across rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `roleinfos` (`rId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_cur_user_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `permission` INTEGER NOT NULL, `forShare` INTEGER NOT NULL, `forTeamShare` INTEGER NOT NULL, `roleOrder` INTEGER NOT NULL)");
        // memId and roleId are plain NOT NULL integers with no foreign key to roleinfos, so the
        // database does not tie team members to roles.
        db.execSQL("CREATE TABLE IF NOT EXISTS `teammember` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_cur_user_id` INTEGER NOT NULL, `alias` TEXT, `name` TEXT, `description` TEXT, `memId` INTEGER NOT NULL, `memberShip` INTEGER NOT NULL, `mail` TEXT, `roleId` INTEGER NOT NULL, `roleName` TEXT, `permission` INTEGER NOT NULL, `phone` TEXT, `registered` INTEGER NOT NULL)");
        // fileIds is a single nullable TEXT column, so several ids have to fit into one string
        // before they reach this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_cur_user_id` INTEGER NOT NULL, `toPath` TEXT, `contentLength` INTEGER NOT NULL, `createtime` INTEGER NOT NULL, `creatorName` TEXT, `downloadTime` INTEGER NOT NULL, `state` INTEGER NOT NULL, `fileName` TEXT, `fileIds` TEXT)");
        // Here _cur_user_id comes after HistoryName; that order does not matter to validation,
        // which compares columns by name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistoryInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `HistoryName` TEXT, `_cur_user_id` INTEGER NOT NULL, `HistoryTime` INTEGER NOT NULL)");
        // room_master_table holds the identity hash that RoomOpenHelper reads on every open and
        // compares with the hashes given to its constructor below.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under its fixed id, so running creation again
        // rewrites the hash instead of adding a row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '74d0f65e28bef648e1b598a06de1f0d1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Used for destructive migration: RoomOpenHelper drops every table and then calls
        // createAllTables, so all stored rows are lost. room_master_table is not dropped here;
        // createAllTables rewrites its row.
        db.execSQL("DROP TABLE IF EXISTS `local_file_choose`");
        db.execSQL("DROP TABLE IF EXISTS `fileinfo`");
        db.execSQL("DROP TABLE IF EXISTS `messagelist`");
        db.execSQL("DROP TABLE IF EXISTS `molamessages`");
        db.execSQL("DROP TABLE IF EXISTS `roleinfos`");
        db.execSQL("DROP TABLE IF EXISTS `teammember`");
        db.execSQL("DROP TABLE IF EXISTS `DownloadInfo`");
        db.execSQL("DROP TABLE IF EXISTS `SearchHistoryInfo`");
        // Callbacks added on the builder hear of the data loss only after the tables are gone;
        // mCallbacks is null when none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        // Runs after createAllTables on a new file, letting builder callbacks act on the fresh,
        // empty schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set and the invalidation tracker initialized before the callbacks run, so a
        // callback that queries or observes tables finds a ready database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Drops any FTS content-sync triggers Room created, before the migrations run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The initial capacity matches the twelve columns put into this map.
        final HashMap<String, TableInfo.Column> _columnsLocalFileChoose = new HashMap<String, TableInfo.Column>(12);
        // In each Column the boolean is notNull and the number is the column's position in the
        // primary key: 1 for the single key column, 0 for the rest. The null is the default value,
        // and CREATED_FROM_ENTITY marks the expectation as coming from an entity, not from the
        // database.
        _columnsLocalFileChoose.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalFileChoose.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalFileChoose.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalFileChoose.put("fileType", new TableInfo.Column("fileType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalFileChoose.put("fileWay", new TableInfo.Column("fileWay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalFileChoose.put("changeTime", new TableInfo.Column("changeTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalFileChoose.put("lastScanTime", new TableInfo.Column("lastScanTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalFileChoose.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalFileChoose.put("fileId", new TableInfo.Column("fileId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalFileChoose.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalFileChoose.put("actionNum", new TableInfo.Column("actionNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalFileChoose.put("inmyfavorite", new TableInfo.Column("inmyfavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so the live table must have none either; an
        // index added in SQL alone would make equals fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalFileChoose = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalFileChoose = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalFileChoose = new TableInfo("local_file_choose", _columnsLocalFileChoose, _foreignKeysLocalFileChoose, _indicesLocalFileChoose);
        final TableInfo _existingLocalFileChoose = TableInfo.read(db, "local_file_choose");
        // A mismatch names the table with its entity class in brackets, here LocalFileChoose,
        // followed by both descriptions; this text becomes the message of the error RoomOpenHelper
        // throws.
        if (!_infoLocalFileChoose.equals(_existingLocalFileChoose)) {
          return new RoomOpenHelper.ValidationResult(false, "local_file_choose(cn.db.model.LocalFileChoose).\n"
                  + " Expected:\n" + _infoLocalFileChoose + "\n"
                  + " Found:\n" + _existingLocalFileChoose);
        }
        // fileinfo is checked column by column against its CREATE statement; its message names
        // cn.welrolor.FileInfo as the entity, a class outside cn.db.model.
        final HashMap<String, TableInfo.Column> _columnsFileinfo = new HashMap<String, TableInfo.Column>(81);
        _columnsFileinfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("_cur_user_id", new TableInfo.Column("_cur_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("roamingMark", new TableInfo.Column("roamingMark", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("thumbnailPath", new TableInfo.Column("thumbnailPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("manuscriptBoxTime", new TableInfo.Column("manuscriptBoxTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("fileId", new TableInfo.Column("fileId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("fileType", new TableInfo.Column("fileType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("currentVersionSize", new TableInfo.Column("currentVersionSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("ctime", new TableInfo.Column("ctime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("creatorName", new TableInfo.Column("creatorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("creatorId", new TableInfo.Column("creatorId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("ownerId", new TableInfo.Column("ownerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("ownerName", new TableInfo.Column("ownerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("subChildNum", new TableInfo.Column("subChildNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("latestVer", new TableInfo.Column("latestVer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("currentVersion", new TableInfo.Column("currentVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("mtime", new TableInfo.Column("mtime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("recentTime", new TableInfo.Column("recentTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("lastModifyUserId", new TableInfo.Column("lastModifyUserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("lastModifyUserName", new TableInfo.Column("lastModifyUserName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("shareAll", new TableInfo.Column("shareAll", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("isSharing", new TableInfo.Column("isSharing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("newShareAll", new TableInfo.Column("newShareAll", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("inviteShareControl", new TableInfo.Column("inviteShareControl", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("sharerId", new TableInfo.Column("sharerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("actions", new TableInfo.Column("actions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("permission", new TableInfo.Column("permission", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("accessCount", new TableInfo.Column("accessCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("unreadFileCount", new TableInfo.Column("unreadFileCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("unreadedCommentCount", new TableInfo.Column("unreadedCommentCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("teamMark", new TableInfo.Column("teamMark", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("roleId", new TableInfo.Column("roleId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("fileStatus", new TableInfo.Column("fileStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("teamid", new TableInfo.Column("teamid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("userBelongToTeam", new TableInfo.Column("userBelongToTeam", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("belongTeam", new TableInfo.Column("belongTeam", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("stickontop", new TableInfo.Column("stickontop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("stickTime", new TableInfo.Column("stickTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("starmark", new TableInfo.Column("starmark", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("shareTime", new TableInfo.Column("shareTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("enterpriseHost", new TableInfo.Column("enterpriseHost", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("inTrash", new TableInfo.Column("inTrash", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("enterpriseId", new TableInfo.Column("enterpriseId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("currentFolderId", new TableInfo.Column("currentFolderId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("praisingUsers", new TableInfo.Column("praisingUsers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("focusCount", new TableInfo.Column("focusCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("fileReviewCount", new TableInfo.Column("fileReviewCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("evaluationStatus", new TableInfo.Column("evaluationStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("evaluationComment", new TableInfo.Column("evaluationComment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("evaluationFlowId", new TableInfo.Column("evaluationFlowId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("lockedByUser", new TableInfo.Column("lockedByUser", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("lockedByUserName", new TableInfo.Column("lockedByUserName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("enterprisePub", new TableInfo.Column("enterprisePub", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("belongEnterprisePub", new TableInfo.Column("belongEnterprisePub", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("linkedFileId", new TableInfo.Column("linkedFileId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("linkedFileExt", new TableInfo.Column("linkedFileExt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("canFocus", new TableInfo.Column("canFocus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("linkShareExpireTime", new TableInfo.Column("linkShareExpireTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("currentVersionEvaluation", new TableInfo.Column("currentVersionEvaluation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("sendAccessInfoToLinkedIn", new TableInfo.Column("sendAccessInfoToLinkedIn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("manuscriptBoxMark", new TableInfo.Column("manuscriptBoxMark", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("deleteByUsername", new TableInfo.Column("deleteByUsername", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("deleteVersion", new TableInfo.Column("deleteVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("deleteVersionId", new TableInfo.Column("deleteVersionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("pdfPassword", new TableInfo.Column("pdfPassword", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("secretLevelId", new TableInfo.Column("secretLevelId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("belongDepartment", new TableInfo.Column("belongDepartment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("inMyFavorite", new TableInfo.Column("inMyFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("sourceType", new TableInfo.Column("sourceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("belongApplicationPDF", new TableInfo.Column("belongApplicationPDF", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("downloadCount", new TableInfo.Column("downloadCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("accessUserCount", new TableInfo.Column("accessUserCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileinfo.put("ifIPraisedCache", new TableInfo.Column("ifIPraisedCache", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileinfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileinfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFileinfo = new TableInfo("fileinfo", _columnsFileinfo, _foreignKeysFileinfo, _indicesFileinfo);
        final TableInfo _existingFileinfo = TableInfo.read(db, "fileinfo");
        if (!_infoFileinfo.equals(_existingFileinfo)) {
          return new RoomOpenHelper.ValidationResult(false, "fileinfo(cn.welrolor.FileInfo).\n"
                  + " Expected:\n" + _infoFileinfo + "\n"
                  + " Found:\n" + _existingFileinfo);
        }
        // messagelist has seven columns keyed by id, and only latestMessage may be null.
        final HashMap<String, TableInfo.Column> _columnsMessagelist = new HashMap<String, TableInfo.Column>(7);
        _columnsMessagelist.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagelist.put("_cur_user_id", new TableInfo.Column("_cur_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagelist.put("fid", new TableInfo.Column("fid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagelist.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagelist.put("lastTime", new TableInfo.Column("lastTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagelist.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessagelist.put("latestMessage", new TableInfo.Column("latestMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessagelist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessagelist = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessagelist = new TableInfo("messagelist", _columnsMessagelist, _foreignKeysMessagelist, _indicesMessagelist);
        final TableInfo _existingMessagelist = TableInfo.read(db, "messagelist");
        if (!_infoMessagelist.equals(_existingMessagelist)) {
          return new RoomOpenHelper.ValidationResult(false, "messagelist(cn.db.model.MessageInfo).\n"
                  + " Expected:\n" + _infoMessagelist + "\n"
                  + " Found:\n" + _existingMessagelist);
        }
        // molamessages is keyed by id; messageId, fileId and senderId are checked only as NOT NULL
        // integers.
        final HashMap<String, TableInfo.Column> _columnsMolamessages = new HashMap<String, TableInfo.Column>(10);
        _columnsMolamessages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMolamessages.put("_cur_user_id", new TableInfo.Column("_cur_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMolamessages.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMolamessages.put("fileId", new TableInfo.Column("fileId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMolamessages.put("senderId", new TableInfo.Column("senderId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMolamessages.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMolamessages.put("msgContent", new TableInfo.Column("msgContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMolamessages.put("senderName", new TableInfo.Column("senderName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMolamessages.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMolamessages.put("visibleScope", new TableInfo.Column("visibleScope", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMolamessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMolamessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMolamessages = new TableInfo("molamessages", _columnsMolamessages, _foreignKeysMolamessages, _indicesMolamessages);
        final TableInfo _existingMolamessages = TableInfo.read(db, "molamessages");
        if (!_infoMolamessages.equals(_existingMolamessages)) {
          return new RoomOpenHelper.ValidationResult(false, "molamessages(cn.db.model.MolaMessage).\n"
                  + " Expected:\n" + _infoMolamessages + "\n"
                  + " Found:\n" + _existingMolamessages);
        }
        final HashMap<String, TableInfo.Column> _columnsRoleinfos = new HashMap<String, TableInfo.Column>(9);
        // rId sits at key position 1 and id at position 0; swapping them in either the map or the
        // CREATE statement fails validation.
        _columnsRoleinfos.put("rId", new TableInfo.Column("rId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoleinfos.put("_cur_user_id", new TableInfo.Column("_cur_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoleinfos.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoleinfos.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoleinfos.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoleinfos.put("permission", new TableInfo.Column("permission", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoleinfos.put("forShare", new TableInfo.Column("forShare", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoleinfos.put("forTeamShare", new TableInfo.Column("forTeamShare", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoleinfos.put("roleOrder", new TableInfo.Column("roleOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoleinfos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoleinfos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoleinfos = new TableInfo("roleinfos", _columnsRoleinfos, _foreignKeysRoleinfos, _indicesRoleinfos);
        final TableInfo _existingRoleinfos = TableInfo.read(db, "roleinfos");
        if (!_infoRoleinfos.equals(_existingRoleinfos)) {
          return new RoomOpenHelper.ValidationResult(false, "roleinfos(cn.db.model.RoleInfo).\n"
                  + " Expected:\n" + _infoRoleinfos + "\n"
                  + " Found:\n" + _existingRoleinfos);
        }
        // teammember is keyed by id, and its text fields alias, name, description, mail, roleName
        // and phone are all expected nullable.
        final HashMap<String, TableInfo.Column> _columnsTeammember = new HashMap<String, TableInfo.Column>(13);
        _columnsTeammember.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeammember.put("_cur_user_id", new TableInfo.Column("_cur_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeammember.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeammember.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeammember.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeammember.put("memId", new TableInfo.Column("memId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeammember.put("memberShip", new TableInfo.Column("memberShip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeammember.put("mail", new TableInfo.Column("mail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeammember.put("roleId", new TableInfo.Column("roleId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeammember.put("roleName", new TableInfo.Column("roleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeammember.put("permission", new TableInfo.Column("permission", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeammember.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeammember.put("registered", new TableInfo.Column("registered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeammember = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeammember = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeammember = new TableInfo("teammember", _columnsTeammember, _foreignKeysTeammember, _indicesTeammember);
        final TableInfo _existingTeammember = TableInfo.read(db, "teammember");
        if (!_infoTeammember.equals(_existingTeammember)) {
          return new RoomOpenHelper.ValidationResult(false, "teammember(cn.db.model.TeamMember).\n"
                  + " Expected:\n" + _infoTeammember + "\n"
                  + " Found:\n" + _existingTeammember);
        }
        // The map keeps the mixed-case name DownloadInfo, the same string that TableInfo.read is
        // called with below, since equals compares table names as plain strings.
        final HashMap<String, TableInfo.Column> _columnsDownloadInfo = new HashMap<String, TableInfo.Column>(10);
        _columnsDownloadInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("_cur_user_id", new TableInfo.Column("_cur_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("toPath", new TableInfo.Column("toPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("contentLength", new TableInfo.Column("contentLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("createtime", new TableInfo.Column("createtime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("creatorName", new TableInfo.Column("creatorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("downloadTime", new TableInfo.Column("downloadTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("fileIds", new TableInfo.Column("fileIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadInfo = new TableInfo("DownloadInfo", _columnsDownloadInfo, _foreignKeysDownloadInfo, _indicesDownloadInfo);
        final TableInfo _existingDownloadInfo = TableInfo.read(db, "DownloadInfo");
        if (!_infoDownloadInfo.equals(_existingDownloadInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadInfo(cn.db.model.DownloadInfo).\n"
                  + " Expected:\n" + _infoDownloadInfo + "\n"
                  + " Found:\n" + _existingDownloadInfo);
        }
        // The map is keyed by column name, so this check passes even though the CREATE statement
        // declares _cur_user_id after HistoryName.
        final HashMap<String, TableInfo.Column> _columnsSearchHistoryInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsSearchHistoryInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistoryInfo.put("HistoryName", new TableInfo.Column("HistoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistoryInfo.put("_cur_user_id", new TableInfo.Column("_cur_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistoryInfo.put("HistoryTime", new TableInfo.Column("HistoryTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistoryInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistoryInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistoryInfo = new TableInfo("SearchHistoryInfo", _columnsSearchHistoryInfo, _foreignKeysSearchHistoryInfo, _indicesSearchHistoryInfo);
        final TableInfo _existingSearchHistoryInfo = TableInfo.read(db, "SearchHistoryInfo");
        if (!_infoSearchHistoryInfo.equals(_existingSearchHistoryInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchHistoryInfo(cn.db.model.SearchHistoryInfo).\n"
                  + " Expected:\n" + _infoSearchHistoryInfo + "\n"
                  + " Found:\n" + _existingSearchHistoryInfo);
        }
        // Reached only when all eight tables matched; there is nothing to report, so the message
        // is null.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "74d0f65e28bef648e1b598a06de1f0d1", "fbdd988074932f52ec2763f78ffbf897");
    // configuration.name is the file name from the builder; an in-memory Room builder leaves it
    // null, which gives an unnamed in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the SQLite implementation can be
    // swapped without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist in this schema, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Writes to any listed table notify observers registered through this tracker, such as
    // observable DAO queries. A table left out of this list would never notify, and each name must
    // match its table name exactly.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "local_file_choose","fileinfo","messagelist","molamessages","roleinfos","teammember","DownloadInfo","SearchHistoryInfo");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // getWritableDatabase opens or creates the file on first use, which can run the create,
    // migrate and validate steps of the callback above before any delete.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eight deletes run in one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      // DELETE keeps the AUTOINCREMENT counters in sqlite_sequence, so ids of new rows continue
      // after the highest id used before clearing.
      _db.execSQL("DELETE FROM `local_file_choose`");
      _db.execSQL("DELETE FROM `fileinfo`");
      _db.execSQL("DELETE FROM `messagelist`");
      _db.execSQL("DELETE FROM `molamessages`");
      _db.execSQL("DELETE FROM `roleinfos`");
      _db.execSQL("DELETE FROM `teammember`");
      _db.execSQL("DELETE FROM `DownloadInfo`");
      _db.execSQL("DELETE FROM `SearchHistoryInfo`");
      // Without this call endTransaction rolls every delete back.
      super.setTransactionSuccessful();
    } finally {
      // The transaction ends in finally even after an exception; then a full WAL checkpoint copies
      // the log back into the main file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction on
      // this connection is still open; VACUUM rebuilds the file and gives the freed pages back.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LocalFileDao.class, LocalFileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MolaMessageDao.class, MolaMessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageInfoDao.class, MessageInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoleInfoDao.class, RoleInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TeamMemberDao.class, TeamMemberDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DownLoadInfoDao.class, DownLoadInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchHistoryInfoDao.class, SearchHistoryInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public LocalFileDao localFileDao() {
    if (_localFileDao != null) {
      return _localFileDao;
    } else {
      synchronized(this) {
        if(_localFileDao == null) {
          _localFileDao = new LocalFileDao_Impl(this);
        }
        // Returning inside the lock means a caller that lost the race gets the instance the winner
        // stored.
        return _localFileDao;
      }
    }
  }

  @Override
  public MolaMessageDao molaMessageDao() {
    // Same lazy, single-instance pattern as localFileDao; the implementation receives this
    // database to run its queries.
    if (_molaMessageDao != null) {
      return _molaMessageDao;
    } else {
      synchronized(this) {
        if(_molaMessageDao == null) {
          _molaMessageDao = new MolaMessageDao_Impl(this);
        }
        return _molaMessageDao;
      }
    }
  }

  @Override
  public MessageInfoDao messageInfoDao() {
    // Lazily created once under the database lock, then returned without locking.
    if (_messageInfoDao != null) {
      return _messageInfoDao;
    } else {
      synchronized(this) {
        if(_messageInfoDao == null) {
          _messageInfoDao = new MessageInfoDao_Impl(this);
        }
        return _messageInfoDao;
      }
    }
  }

  @Override
  public RoleInfoDao roleInfoDao() {
    // Lazily created once; later calls skip the lock through the volatile read.
    if (_roleInfoDao != null) {
      return _roleInfoDao;
    } else {
      synchronized(this) {
        if(_roleInfoDao == null) {
          _roleInfoDao = new RoleInfoDao_Impl(this);
        }
        return _roleInfoDao;
      }
    }
  }

  @Override
  public TeamMemberDao teamMemberDao() {
    // Built on first request with this database and shared by all later callers.
    if (_teamMemberDao != null) {
      return _teamMemberDao;
    } else {
      synchronized(this) {
        if(_teamMemberDao == null) {
          _teamMemberDao = new TeamMemberDao_Impl(this);
        }
        return _teamMemberDao;
      }
    }
  }

  @Override
  public DownLoadInfoDao downLoadInfoDao() {
    // Same double-checked creation as the other DAO getters.
    if (_downLoadInfoDao != null) {
      return _downLoadInfoDao;
    } else {
      synchronized(this) {
        if(_downLoadInfoDao == null) {
          _downLoadInfoDao = new DownLoadInfoDao_Impl(this);
        }
        return _downLoadInfoDao;
      }
    }
  }

  @Override
  public SearchHistoryInfoDao searchHistoryInfoDao() {
    // Created on first use under the lock; any number of calls return one
    // SearchHistoryInfoDao_Impl.
    if (_searchHistoryInfoDao != null) {
      return _searchHistoryInfoDao;
    } else {
      synchronized(this) {
        if(_searchHistoryInfoDao == null) {
          _searchHistoryInfoDao = new SearchHistoryInfoDao_Impl(this);
        }
        return _searchHistoryInfoDao;
      }
    }
  }
}
