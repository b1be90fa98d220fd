/*
 * Stores FileInfo objects as rows of the SQLite table fileinfo through Room and reads them back.
 * Writes go through helpers built once in the constructor. These are an insert-or-replace adapter
 * that binds every column of a FileInfo, a delete adapter keyed on id, and two reusable DELETE
 * statements that filter by _cur_user_id and enterpriseHost plus either fileId or parentId. Each
 * write method wraps its statement in beginTransaction, setTransactionSuccessful and
 * endTransaction, so an exception rolls the change back. The two query methods bind their
 * arguments to a pooled query, look up column indexes once, and copy each cursor row field by
 * field into a new FileInfo. While copying they turn 0/1 integers back into booleans and SQL NULL
 * back into null strings.
 */
package com.drarevik.yozocloud.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.welrolor.FileInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements FileInfoDao on top of a single RoomDatabase. The write methods insert, insertAll,
 * both delete overloads and deleteDir each run inside their own transaction. The read methods
 * queryAllSync and querySync run a single SELECT without opening one. The adapter and statement
 * fields are created once and reused by every call on the same instance.
 */
public final class FileInfoDao_Impl implements FileInfoDao {
    /**
     * The database every method uses, both for transactions and for running queries; the adapters
     * and shared statements below are bound to this same instance.
     */
    private final RoomDatabase db;

    /**
     * Builds and binds the INSERT OR REPLACE statement for a whole FileInfo row; insert and
     * insertAll both go through it.
     */
    private final EntityInsertionAdapter<FileInfo> __insertionAdapterOfFileInfo;

    /**
     * Deletes a row by matching only its id column; delete(FileInfo) is its only user here.
     */
    private final EntityDeletionOrUpdateAdapter<FileInfo> __deletionAdapterOfFileInfo;

    /**
     * Reusable compiled statement behind delete(userId, fileId, enterpriseHost); it is acquired
     * and released on each call rather than rebuilt.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    /**
     * Reusable compiled statement behind deleteDir, filtering on parentId instead of fileId.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteDir;

    /**
     * Only defines the SQL and binding for each helper; each helper asks createQuery for its SQL
     * when it first needs a compiled statement, not here, so building the DAO does not touch the
     * database.
     */
    public FileInfoDao_Impl(RoomDatabase __db) {
        this.db = __db;
        // Anonymous adapter whose createQuery supplies the SQL and whose bind copies fields of one
        // FileInfo into the statement's numbered parameters.
        this.__insertionAdapterOfFileInfo = new EntityInsertionAdapter<FileInfo>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `fileinfo` (`id`,`_cur_user_id`,`roamingMark`,`thumbnailPath`,`status`,`manuscriptBoxTime`,`fileId`,`fileName`,`type`,`fileType`,`fileSize`,`currentVersionSize`,`ctime`,`creatorName`,`creatorId`,`ownerId`,`ownerName`,`parentId`,`subChildNum`,`latestVer`,`currentVersion`,`mtime`,`recentTime`,`lastModifyUserId`,`lastModifyUserName`,`shareAll`,`isSharing`,`newShareAll`,`inviteShareControl`,`sharerId`,`actions`,`permission`,`accessCount`,`commentCount`,`unreadFileCount`,`unreadedCommentCount`,`teamMark`,`roleId`,`fileStatus`,`teamid`,`userBelongToTeam`,`belongTeam`,`stickontop`,`stickTime`,`starmark`,`path`,`shareTime`,`enterpriseHost`,`inTrash`,`enterpriseId`,`currentFolderId`,`tags`,`praisingUsers`,`focusCount`,`fileReviewCount`,`evaluationStatus`,`evaluationComment`,`evaluationFlowId`,`lockedByUser`,`lockedByUserName`,`enterprisePub`,`belongEnterprisePub`,`linkedFileId`,`linkedFileExt`,`canFocus`,`linkShareExpireTime`,`currentVersionEvaluation`,`sendAccessInfoToLinkedIn`,`manuscriptBoxMark`,`deleteByUsername`,`deleteVersion`,`deleteVersionId`,`pdfPassword`,`secretLevelId`,`belongDepartment`,`inMyFavorite`,`sourceType`,`belongApplicationPDF`,`downloadCount`,`accessUserCount`,`ifIPraisedCache`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FileInfo value) {
                // Example: a fresh FileInfo with id 0 reaches nullif as 0, becomes NULL, and gets
                // a new id that insert() returns. An object read back with id 17 keeps 17, so
                // saving it again replaces row 17.
                stmt.bindLong(1, value.id);
                // The field userId is stored in the column _cur_user_id. That column is the first
                // filter of both DELETE statements and both queries, so rows saved under one user
                // are invisible to calls made with another.
                stmt.bindLong(2, value.userId);
                stmt.bindLong(3, value.roamingMark);
                // Each nullable String field is bound as SQL NULL instead of an empty string. The
                // readers check isNull and restore null, so a null field round-trips as null and
                // an empty string round-trips as an empty string.
                if (value.thumbnailPath == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.thumbnailPath);
                }
                stmt.bindLong(5, value.status);
                stmt.bindLong(6, value.manuscriptBoxTime);
                stmt.bindLong(7, value.fileId);
                if (value.fileName == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.fileName);
                }
                stmt.bindLong(9, value.type);
                stmt.bindLong(10, value.fileType);
                stmt.bindLong(11, value.fileSize);
                stmt.bindLong(12, value.currentVersionSize);
                // Field cTime maps to the column ctime; the readers use the same column name, so a
                // rename must change both sides.
                stmt.bindLong(13, value.cTime);
                if (value.creatorName == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.creatorName);
                }
                stmt.bindLong(15, value.creatorId);
                stmt.bindLong(16, value.ownerId);
                if (value.ownerName == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.ownerName);
                }
                stmt.bindLong(18, value.parentId);
                stmt.bindLong(19, value.subChildNum);
                stmt.bindLong(20, value.latestVer);
                stmt.bindLong(21, value.currentVersion);
                stmt.bindLong(22, value.mtime);
                stmt.bindLong(23, value.recentTime);
                stmt.bindLong(24, value.lastModifyUserId);
                if (value.lastModifyUserName == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.lastModifyUserName);
                }
                // SQLite has no boolean type, so each boolean field is stored as 1 for true and 0
                // for false. The readers treat any nonzero value as true.
                final int _tmp = value.shareAll ? 1 : 0;
                stmt.bindLong(26, _tmp);
                final int _tmp_1 = value.isSharing ? 1 : 0;
                stmt.bindLong(27, _tmp_1);
                // newShareAll is a numeric field, not a boolean, so its value is bound unchanged;
                // values other than 0 and 1 survive the round trip.
                stmt.bindLong(28, value.newShareAll);
                final int _tmp_2 = value.inviteShareControl ? 1 : 0;
                stmt.bindLong(29, _tmp_2);
                stmt.bindLong(30, value.sharerId);
                // Field action is stored in the column actions; the readers look up actions and
                // write it back into action.
                stmt.bindLong(31, value.action);
                stmt.bindLong(32, value.permission);
                stmt.bindLong(33, value.accessCount);
                stmt.bindLong(34, value.commentCount);
                stmt.bindLong(35, value.unreadFileCount);
                stmt.bindLong(36, value.unreadedCommentCount);
                stmt.bindLong(37, value.teamMark);
                stmt.bindLong(38, value.roleId);
                stmt.bindLong(39, value.fileStatus);
                // Field teamId is stored in the lower-case column teamid.
                stmt.bindLong(40, value.teamId);
                final int _tmp_3 = value.userBelongToTeam ? 1 : 0;
                stmt.bindLong(41, _tmp_3);
                final int _tmp_4 = value.belongTeam ? 1 : 0;
                stmt.bindLong(42, _tmp_4);
                // stickOnTop and starMark below map to the lower-case columns stickontop and
                // starmark. Like the other booleans, they are stored as 1 or 0.
                final int _tmp_5 = value.stickOnTop ? 1 : 0;
                stmt.bindLong(43, _tmp_5);
                stmt.bindLong(44, value.stickTime);
                final int _tmp_6 = value.starMark ? 1 : 0;
                stmt.bindLong(45, _tmp_6);
                if (value.path == null) {
                    stmt.bindNull(46);
                } else {
                    stmt.bindString(46, value.path);
                }
                stmt.bindLong(47, value.shareTime);
                // Field enterprise is stored in the enterpriseHost column, the column that both
                // DELETE statements and queryAllSync filter on. A null here is stored as NULL, and
                // such a row can never match those filters, because comparing NULL with = is never
                // true in SQL.
                if (value.enterprise == null) {
                    stmt.bindNull(48);
                } else {
                    stmt.bindString(48, value.enterprise);
                }
                // inTrash is stored as 1 or 0, which is the value queryAllSync compares its int
                // inTrash argument against.
                final int _tmp_7 = value.inTrash ? 1 : 0;
                stmt.bindLong(49, _tmp_7);
                stmt.bindLong(50, value.enterpriseId);
                stmt.bindLong(51, value.currentFolderId);
                if (value.tags == null) {
                    stmt.bindNull(52);
                } else {
                    stmt.bindString(52, value.tags);
                }
                // Field praisingUsersJsonStr is stored as plain text in the column praisingUsers;
                // this class neither parses nor checks its content.
                if (value.praisingUsersJsonStr == null) {
                    stmt.bindNull(53);
                } else {
                    stmt.bindString(53, value.praisingUsersJsonStr);
                }
                stmt.bindLong(54, value.focusCount);
                stmt.bindLong(55, value.fileReviewCount);
                stmt.bindLong(56, value.evaluationStatus);
                if (value.evaluationComment == null) {
                    stmt.bindNull(57);
                } else {
                    stmt.bindString(57, value.evaluationComment);
                }
                stmt.bindLong(58, value.evaluationFlowId);
                stmt.bindLong(59, value.lockedByUser);
                if (value.lockedByUserName == null) {
                    stmt.bindNull(60);
                } else {
                    stmt.bindString(60, value.lockedByUserName);
                }
                stmt.bindLong(61, value.enterprisePub);
                stmt.bindLong(62, value.belongEnterprisePub);
                stmt.bindLong(63, value.linkedFileId);
                if (value.linkedFileExt == null) {
                    stmt.bindNull(64);
                } else {
                    stmt.bindString(64, value.linkedFileExt);
                }
                // canFocus and sendAccessInfoToLinkedIn below follow the same true-to-1,
                // false-to-0 rule as the earlier booleans.
                final int _tmp_8 = value.canFocus ? 1 : 0;
                stmt.bindLong(65, _tmp_8);
                stmt.bindLong(66, value.linkShareExpireTime);
                stmt.bindLong(67, value.currentVersionEvaluation);
                final int _tmp_9 = value.sendAccessInfoToLinkedIn ? 1 : 0;
                stmt.bindLong(68, _tmp_9);
                stmt.bindLong(69, value.manuscriptBoxMark);
                // Field deleteByUserName maps to the column deleteByUsername, which differs in
                // case; the readers use the column's spelling.
                if (value.deleteByUserName == null) {
                    stmt.bindNull(70);
                } else {
                    stmt.bindString(70, value.deleteByUserName);
                }
                if (value.deleteVersion == null) {
                    stmt.bindNull(71);
                } else {
                    stmt.bindString(71, value.deleteVersion);
                }
                if (value.deleteVersionId == null) {
                    stmt.bindNull(72);
                } else {
                    stmt.bindString(72, value.deleteVersionId);
                }
                if (value.pdfPassword == null) {
                    stmt.bindNull(73);
                } else {
                    stmt.bindString(73, value.pdfPassword);
                }
                stmt.bindLong(74, value.secretLevelId);
                stmt.bindLong(75, value.belongDepartment);
                // inmyfavorite is an int field, not a boolean, so it is bound unchanged into the
                // column inMyFavorite, without the 1/0 conversion used for booleans.
                stmt.bindLong(76, value.inmyfavorite);
                if (value.sourceType == null) {
                    stmt.bindNull(77);
                } else {
                    stmt.bindString(77, value.sourceType);
                }
                stmt.bindLong(78, value.belongApplicationPDF);
                stmt.bindLong(79, value.downloadCount);
                stmt.bindLong(80, value.accessUserCount);
                // Index 81 is the last parameter. The VALUES list must hold the same number of
                // placeholders as the column list, or statement compilation fails when the adapter
                // is first used.
                stmt.bindLong(81, value.ifIPraisedCache);
            }
        };
        // Anonymous adapter whose handle runs the DELETE below with the values bound from one
        // FileInfo.
        this.__deletionAdapterOfFileInfo = new EntityDeletionOrUpdateAdapter<FileInfo>(__db) {
            @Override
            public String createQuery() {
                // Only id identifies the row; every other field of the passed FileInfo is ignored,
                // so a stale object still deletes the row with its id.
                return "DELETE FROM `fileinfo` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FileInfo value) {
                // An object that was never saved still has id 0. Unless some row holds id 0,
                // deleting it removes nothing and delete() returns 0.
                stmt.bindLong(1, value.id);
            }
        };
        // Reusable DELETE for a single file of one user within one host.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // All three conditions must hold. Because a file is matched by fileId rather than
                // by id, this can remove several rows that share a fileId under the same user and
                // host.
                final String _query = "delete from fileinfo where _cur_user_id=? and fileId=? and enterpriseHost=?";
                return _query;
            }
        };
        // Reusable DELETE for all rows directly under one parent for one user and host.
        this.__preparedStmtOfDeleteDir = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches rows by parentId only, so rows nested deeper, whose parentId points to a
                // subfolder, are left in place.
                final String _query = "delete from fileinfo where _cur_user_id=? and parentId=? and enterpriseHost=?";
                return _query;
            }
        };
    }

    @Override
    public Long insert(final FileInfo fileInfo) {
        // Room check that this blocking call is not made from inside a coroutine-based
        // transaction, where running on the current thread could deadlock.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // insertAndReturnId binds the fields through bind above, runs the statement, and
            // yields the new row id.
            final Long _result = this.__insertionAdapterOfFileInfo.insertAndReturnId(fileInfo);
            // The transaction is marked successful only after the insert returns. If the insert
            // throws, this line is skipped and endTransaction rolls the change back.
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs whether or not the insert succeeded, so the transaction is never left open; it
            // commits only if setTransactionSuccessful was reached.
            this.db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(final List<FileInfo> fileIfs) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Reuses one compiled insert statement for every element, binding each FileInfo in
            // turn, rather than compiling a statement per row.
            final List<Long> _result = this.__insertionAdapterOfFileInfo.insertAndReturnIdsList(fileIfs);
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public int delete(final FileInfo fileInfo) {
        this.db.assertNotSuspendingTransaction();
        int _total = 0;
        this.db.beginTransaction();
        try {
            // handle binds the id, runs the DELETE and returns the affected row count, which is
            // added to the running total and returned.
            _total += this.__deletionAdapterOfFileInfo.handle(fileInfo);
            this.db.setTransactionSuccessful();
            return _total;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void delete(final long userId, final long fileId, final String enterpriseHost) {
        this.db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement and must be paired with the release in
        // finally, or later callers have to compile a fresh one.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // Arguments are bound in the order of the placeholders: user id first, then fileId, then
        // host.
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, fileId);
        _argIndex = 3;
        // A null host is bound as NULL. enterpriseHost = NULL is never true, so the call then
        // deletes nothing, not even rows whose host is NULL.
        if (enterpriseHost == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, enterpriseHost);
        }
        // Binding happens before the transaction starts, so only executing the DELETE sits inside
        // begin and end.
        this.db.beginTransaction();
        try {
            // The count of removed rows returned here is discarded, so a call that matches nothing
            // looks the same to the caller as one that deletes rows.
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            // Released after endTransaction in the same finally block, so the statement returns
            // for reuse even when the DELETE throws.
            this.__preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public void deleteDir(final long userId, final long currentFolderId,
            final String enterpriseHost) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteDir.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        // The currentFolderId argument fills the parentId placeholder; it is not compared with the
        // currentFolderId column.
        _stmt.bindLong(_argIndex, currentFolderId);
        _argIndex = 3;
        // As in delete(), a null host matches no rows, so nothing is removed.
        if (enterpriseHost == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, enterpriseHost);
        }
        this.db.beginTransaction();
        try {
            // Works like delete(): the count is dropped, and the transaction and statement release
            // follow the same order.
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.__preparedStmtOfDeleteDir.release(_stmt);
        }
    }

    @Override
    public List<FileInfo> queryAllSync(final long userId, final long parentId, final int inTrash,
            final String enterpriseHost) {
        // All four conditions are joined with and, so the parent, trash state and host must all
        // match. Example: userId 5, parentId 100, inTrash 1 and host "h" return the trashed
        // children of folder 100 saved for user 5 under host "h".
        final String _sql = "select * from fileinfo where _cur_user_id=? and parentId=? and inTrash=? and enterpriseHost=?";
        // Takes a query object from Room's pool sized for four arguments; the finally block
        // releases it back to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, parentId);
        _argIndex = 3;
        // inTrash is compared numerically. Rows written by this class hold only 1 or 0, so passing
        // 1 selects trashed rows, 0 selects the rest, and any other value matches none of them.
        _statement.bindLong(_argIndex, inTrash);
        _argIndex = 4;
        // A null host binds NULL, and since enterpriseHost = NULL is never true, the result is
        // then an empty list.
        if (enterpriseHost == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, enterpriseHost);
        }
        // Checked after binding but before the query runs, so a call from a coroutine transaction
        // fails before touching the database.
        this.db.assertNotSuspendingTransaction();
        // Runs the query with no cursor copy and no cancellation signal; the cursor stays open
        // until the finally block closes it.
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Column positions are looked up once, before the loop, and reused for every row.
            // getColumnIndexOrThrow throws if a column is missing, so a table that lacks any of
            // these columns fails here before any object is built.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "_cur_user_id");
            final int _cursorIndexOfRoamingMark = CursorUtil.getColumnIndexOrThrow(_cursor, "roamingMark");
            final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfManuscriptBoxTime = CursorUtil.getColumnIndexOrThrow(_cursor, "manuscriptBoxTime");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
            final int _cursorIndexOfCurrentVersionSize = CursorUtil.getColumnIndexOrThrow(_cursor, "currentVersionSize");
            final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
            final int _cursorIndexOfCreatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorName");
            final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
            final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
            final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfSubChildNum = CursorUtil.getColumnIndexOrThrow(_cursor, "subChildNum");
            final int _cursorIndexOfLatestVer = CursorUtil.getColumnIndexOrThrow(_cursor, "latestVer");
            final int _cursorIndexOfCurrentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "currentVersion");
            final int _cursorIndexOfMtime = CursorUtil.getColumnIndexOrThrow(_cursor, "mtime");
            final int _cursorIndexOfRecentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recentTime");
            final int _cursorIndexOfLastModifyUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifyUserId");
            final int _cursorIndexOfLastModifyUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifyUserName");
            final int _cursorIndexOfShareAll = CursorUtil.getColumnIndexOrThrow(_cursor, "shareAll");
            final int _cursorIndexOfIsSharing = CursorUtil.getColumnIndexOrThrow(_cursor, "isSharing");
            final int _cursorIndexOfNewShareAll = CursorUtil.getColumnIndexOrThrow(_cursor, "newShareAll");
            final int _cursorIndexOfInviteShareControl = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteShareControl");
            final int _cursorIndexOfSharerId = CursorUtil.getColumnIndexOrThrow(_cursor, "sharerId");
            final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
            final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
            final int _cursorIndexOfAccessCount = CursorUtil.getColumnIndexOrThrow(_cursor, "accessCount");
            final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
            final int _cursorIndexOfUnreadFileCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadFileCount");
            final int _cursorIndexOfUnreadedCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadedCommentCount");
            final int _cursorIndexOfTeamMark = CursorUtil.getColumnIndexOrThrow(_cursor, "teamMark");
            final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
            final int _cursorIndexOfFileStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "fileStatus");
            final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "teamid");
            final int _cursorIndexOfUserBelongToTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "userBelongToTeam");
            final int _cursorIndexOfBelongTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "belongTeam");
            final int _cursorIndexOfStickOnTop = CursorUtil.getColumnIndexOrThrow(_cursor, "stickontop");
            final int _cursorIndexOfStickTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stickTime");
            final int _cursorIndexOfStarMark = CursorUtil.getColumnIndexOrThrow(_cursor, "starmark");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfShareTime = CursorUtil.getColumnIndexOrThrow(_cursor, "shareTime");
            // The enterpriseHost column is read into the Java field enterprise, mirroring the
            // insert binding.
            final int _cursorIndexOfEnterprise = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseHost");
            final int _cursorIndexOfInTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "inTrash");
            final int _cursorIndexOfEnterpriseId = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseId");
            final int _cursorIndexOfCurrentFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentFolderId");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            // The column praisingUsers fills praisingUsersJsonStr, and the column actions (a few
            // lines up) fills action; both differ from their field names.
            final int _cursorIndexOfPraisingUsersJsonStr = CursorUtil.getColumnIndexOrThrow(_cursor, "praisingUsers");
            final int _cursorIndexOfFocusCount = CursorUtil.getColumnIndexOrThrow(_cursor, "focusCount");
            final int _cursorIndexOfFileReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fileReviewCount");
            final int _cursorIndexOfEvaluationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationStatus");
            final int _cursorIndexOfEvaluationComment = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationComment");
            final int _cursorIndexOfEvaluationFlowId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationFlowId");
            final int _cursorIndexOfLockedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "lockedByUser");
            final int _cursorIndexOfLockedByUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "lockedByUserName");
            final int _cursorIndexOfEnterprisePub = CursorUtil.getColumnIndexOrThrow(_cursor, "enterprisePub");
            final int _cursorIndexOfBelongEnterprisePub = CursorUtil.getColumnIndexOrThrow(_cursor, "belongEnterprisePub");
            final int _cursorIndexOfLinkedFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedFileId");
            final int _cursorIndexOfLinkedFileExt = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedFileExt");
            final int _cursorIndexOfCanFocus = CursorUtil.getColumnIndexOrThrow(_cursor, "canFocus");
            final int _cursorIndexOfLinkShareExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "linkShareExpireTime");
            final int _cursorIndexOfCurrentVersionEvaluation = CursorUtil.getColumnIndexOrThrow(_cursor, "currentVersionEvaluation");
            final int _cursorIndexOfSendAccessInfoToLinkedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "sendAccessInfoToLinkedIn");
            final int _cursorIndexOfManuscriptBoxMark = CursorUtil.getColumnIndexOrThrow(_cursor, "manuscriptBoxMark");
            final int _cursorIndexOfDeleteByUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteByUsername");
            final int _cursorIndexOfDeleteVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteVersion");
            final int _cursorIndexOfDeleteVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteVersionId");
            final int _cursorIndexOfPdfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfPassword");
            final int _cursorIndexOfSecretLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "secretLevelId");
            final int _cursorIndexOfBelongDepartment = CursorUtil.getColumnIndexOrThrow(_cursor, "belongDepartment");
            final int _cursorIndexOfInMyfavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "inMyFavorite");
            final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
            final int _cursorIndexOfBelongApplicationPDF = CursorUtil.getColumnIndexOrThrow(_cursor, "belongApplicationPDF");
            final int _cursorIndexOfDownloadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadCount");
            final int _cursorIndexOfAccessUserCount = CursorUtil.getColumnIndexOrThrow(_cursor, "accessUserCount");
            final int _cursorIndexOfIfIPraisedCache = CursorUtil.getColumnIndexOrThrow(_cursor, "ifIPraisedCache");
            // The list is presized to the row count, so filling it does not grow the backing
            // array.
            final List<FileInfo> _result = new ArrayList<FileInfo>(_cursor.getCount());
            // Each step of moveToNext moves to the next row and builds an independent FileInfo.
            // When no row matches, the loop body never runs and the empty list is returned.
            while (_cursor.moveToNext()) {
                final FileInfo _item;
                _item = new FileInfo();
                // id is read with getInt although it was bound with bindLong, so the value is held
                // as an int in the object.
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.userId = _cursor.getLong(_cursorIndexOfUserId);
                _item.roamingMark = _cursor.getInt(_cursorIndexOfRoamingMark);
                // String columns are checked with isNull first so that SQL NULL becomes Java null;
                // getString is called only for non-null values.
                if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
                    _item.thumbnailPath = null;
                } else {
                    _item.thumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
                }
                _item.status = _cursor.getLong(_cursorIndexOfStatus);
                _item.manuscriptBoxTime = _cursor.getInt(_cursorIndexOfManuscriptBoxTime);
                _item.fileId = _cursor.getLong(_cursorIndexOfFileId);
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _item.fileName = null;
                } else {
                    _item.fileName = _cursor.getString(_cursorIndexOfFileName);
                }
                _item.type = _cursor.getInt(_cursorIndexOfType);
                _item.fileType = _cursor.getInt(_cursorIndexOfFileType);
                _item.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
                _item.currentVersionSize = _cursor.getLong(_cursorIndexOfCurrentVersionSize);
                _item.cTime = _cursor.getLong(_cursorIndexOfCTime);
                if (_cursor.isNull(_cursorIndexOfCreatorName)) {
                    _item.creatorName = null;
                } else {
                    _item.creatorName = _cursor.getString(_cursorIndexOfCreatorName);
                }
                _item.creatorId = _cursor.getLong(_cursorIndexOfCreatorId);
                _item.ownerId = _cursor.getLong(_cursorIndexOfOwnerId);
                if (_cursor.isNull(_cursorIndexOfOwnerName)) {
                    _item.ownerName = null;
                } else {
                    _item.ownerName = _cursor.getString(_cursorIndexOfOwnerName);
                }
                _item.parentId = _cursor.getLong(_cursorIndexOfParentId);
                _item.subChildNum = _cursor.getLong(_cursorIndexOfSubChildNum);
                _item.latestVer = _cursor.getInt(_cursorIndexOfLatestVer);
                _item.currentVersion = _cursor.getInt(_cursorIndexOfCurrentVersion);
                _item.mtime = _cursor.getLong(_cursorIndexOfMtime);
                _item.recentTime = _cursor.getLong(_cursorIndexOfRecentTime);
                _item.lastModifyUserId = _cursor.getLong(_cursorIndexOfLastModifyUserId);
                if (_cursor.isNull(_cursorIndexOfLastModifyUserName)) {
                    _item.lastModifyUserName = null;
                } else {
                    _item.lastModifyUserName = _cursor.getString(_cursorIndexOfLastModifyUserName);
                }
                // Stored integers become booleans by comparing with zero: 1 gives true, 0 gives
                // false, and any other nonzero value such as 5 also gives true.
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfShareAll);
                _item.shareAll = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsSharing);
                _item.isSharing = _tmp_1 != 0;
                // newShareAll is copied as a number, not converted to a boolean, matching how it
                // was written.
                _item.newShareAll = _cursor.getInt(_cursorIndexOfNewShareAll);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfInviteShareControl);
                _item.inviteShareControl = _tmp_2 != 0;
                _item.sharerId = _cursor.getLong(_cursorIndexOfSharerId);
                _item.action = _cursor.getLong(_cursorIndexOfAction);
                _item.permission = _cursor.getLong(_cursorIndexOfPermission);
                _item.accessCount = _cursor.getLong(_cursorIndexOfAccessCount);
                _item.commentCount = _cursor.getLong(_cursorIndexOfCommentCount);
                _item.unreadFileCount = _cursor.getLong(_cursorIndexOfUnreadFileCount);
                _item.unreadedCommentCount = _cursor.getLong(_cursorIndexOfUnreadedCommentCount);
                _item.teamMark = _cursor.getInt(_cursorIndexOfTeamMark);
                _item.roleId = _cursor.getLong(_cursorIndexOfRoleId);
                _item.fileStatus = _cursor.getLong(_cursorIndexOfFileStatus);
                _item.teamId = _cursor.getLong(_cursorIndexOfTeamId);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfUserBelongToTeam);
                _item.userBelongToTeam = _tmp_3 != 0;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfBelongTeam);
                _item.belongTeam = _tmp_4 != 0;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfStickOnTop);
                _item.stickOnTop = _tmp_5 != 0;
                _item.stickTime = _cursor.getLong(_cursorIndexOfStickTime);
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfStarMark);
                _item.starMark = _tmp_6 != 0;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _item.path = null;
                } else {
                    _item.path = _cursor.getString(_cursorIndexOfPath);
                }
                _item.shareTime = _cursor.getLong(_cursorIndexOfShareTime);
                // A NULL host stays null on the object; the filter in this query already excludes
                // such rows, but querySync can return them.
                if (_cursor.isNull(_cursorIndexOfEnterprise)) {
                    _item.enterprise = null;
                } else {
                    _item.enterprise = _cursor.getString(_cursorIndexOfEnterprise);
                }
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfInTrash);
                // inTrash becomes true for any nonzero stored value, matching the 1/0 form used
                // when writing.
                _item.inTrash = _tmp_7 != 0;
                _item.enterpriseId = _cursor.getLong(_cursorIndexOfEnterpriseId);
                _item.currentFolderId = _cursor.getLong(_cursorIndexOfCurrentFolderId);
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _item.tags = null;
                } else {
                    _item.tags = _cursor.getString(_cursorIndexOfTags);
                }
                if (_cursor.isNull(_cursorIndexOfPraisingUsersJsonStr)) {
                    _item.praisingUsersJsonStr = null;
                } else {
                    _item.praisingUsersJsonStr = _cursor.getString(_cursorIndexOfPraisingUsersJsonStr);
                }
                _item.focusCount = _cursor.getInt(_cursorIndexOfFocusCount);
                _item.fileReviewCount = _cursor.getInt(_cursorIndexOfFileReviewCount);
                _item.evaluationStatus = _cursor.getInt(_cursorIndexOfEvaluationStatus);
                if (_cursor.isNull(_cursorIndexOfEvaluationComment)) {
                    _item.evaluationComment = null;
                } else {
                    _item.evaluationComment = _cursor.getString(_cursorIndexOfEvaluationComment);
                }
                _item.evaluationFlowId = _cursor.getInt(_cursorIndexOfEvaluationFlowId);
                _item.lockedByUser = _cursor.getLong(_cursorIndexOfLockedByUser);
                if (_cursor.isNull(_cursorIndexOfLockedByUserName)) {
                    _item.lockedByUserName = null;
                } else {
                    _item.lockedByUserName = _cursor.getString(_cursorIndexOfLockedByUserName);
                }
                _item.enterprisePub = _cursor.getInt(_cursorIndexOfEnterprisePub);
                _item.belongEnterprisePub = _cursor.getInt(_cursorIndexOfBelongEnterprisePub);
                _item.linkedFileId = _cursor.getLong(_cursorIndexOfLinkedFileId);
                if (_cursor.isNull(_cursorIndexOfLinkedFileExt)) {
                    _item.linkedFileExt = null;
                } else {
                    _item.linkedFileExt = _cursor.getString(_cursorIndexOfLinkedFileExt);
                }
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfCanFocus);
                _item.canFocus = _tmp_8 != 0;
                _item.linkShareExpireTime = _cursor.getLong(_cursorIndexOfLinkShareExpireTime);
                _item.currentVersionEvaluation = _cursor.getInt(_cursorIndexOfCurrentVersionEvaluation);
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfSendAccessInfoToLinkedIn);
                _item.sendAccessInfoToLinkedIn = _tmp_9 != 0;
                _item.manuscriptBoxMark = _cursor.getInt(_cursorIndexOfManuscriptBoxMark);
                if (_cursor.isNull(_cursorIndexOfDeleteByUserName)) {
                    _item.deleteByUserName = null;
                } else {
                    _item.deleteByUserName = _cursor.getString(_cursorIndexOfDeleteByUserName);
                }
                if (_cursor.isNull(_cursorIndexOfDeleteVersion)) {
                    _item.deleteVersion = null;
                } else {
                    _item.deleteVersion = _cursor.getString(_cursorIndexOfDeleteVersion);
                }
                if (_cursor.isNull(_cursorIndexOfDeleteVersionId)) {
                    _item.deleteVersionId = null;
                } else {
                    _item.deleteVersionId = _cursor.getString(_cursorIndexOfDeleteVersionId);
                }
                if (_cursor.isNull(_cursorIndexOfPdfPassword)) {
                    _item.pdfPassword = null;
                } else {
                    _item.pdfPassword = _cursor.getString(_cursorIndexOfPdfPassword);
                }
                _item.secretLevelId = _cursor.getInt(_cursorIndexOfSecretLevelId);
                _item.belongDepartment = _cursor.getInt(_cursorIndexOfBelongDepartment);
                // The column inMyFavorite is read as an int into inmyfavorite without boolean
                // conversion, mirroring the write side.
                _item.inmyfavorite = _cursor.getInt(_cursorIndexOfInMyfavorite);
                if (_cursor.isNull(_cursorIndexOfSourceType)) {
                    _item.sourceType = null;
                } else {
                    _item.sourceType = _cursor.getString(_cursorIndexOfSourceType);
                }
                _item.belongApplicationPDF = _cursor.getInt(_cursorIndexOfBelongApplicationPDF);
                _item.downloadCount = _cursor.getInt(_cursorIndexOfDownloadCount);
                _item.accessUserCount = _cursor.getInt(_cursorIndexOfAccessUserCount);
                _item.ifIPraisedCache = _cursor.getInt(_cursorIndexOfIfIPraisedCache);
                // Rows are added in cursor order, which is the order SQLite produced them.
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released, and both run even if
            // mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public FileInfo querySync(final long userId, final long fileId) {
        // Filters only on _cur_user_id and fileId. If several rows share that pair, for example
        // under different hosts, all of them match the query.
        final String _sql = "select * from fileinfo where _cur_user_id=? and fileId=?";
        // A pooled query object sized for two arguments; the finally block returns it to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, fileId);
        this.db.assertNotSuspendingTransaction();
        // Same execution path as queryAllSync: no cursor copy, no cancellation signal, closed in
        // finally.
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Each column index is looked up again for this query; a missing column throws before
            // any row is read, as in queryAllSync.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "_cur_user_id");
            final int _cursorIndexOfRoamingMark = CursorUtil.getColumnIndexOrThrow(_cursor, "roamingMark");
            final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfManuscriptBoxTime = CursorUtil.getColumnIndexOrThrow(_cursor, "manuscriptBoxTime");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
            final int _cursorIndexOfCurrentVersionSize = CursorUtil.getColumnIndexOrThrow(_cursor, "currentVersionSize");
            final int _cursorIndexOfCTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
            final int _cursorIndexOfCreatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorName");
            final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
            final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
            final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfSubChildNum = CursorUtil.getColumnIndexOrThrow(_cursor, "subChildNum");
            final int _cursorIndexOfLatestVer = CursorUtil.getColumnIndexOrThrow(_cursor, "latestVer");
            final int _cursorIndexOfCurrentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "currentVersion");
            final int _cursorIndexOfMtime = CursorUtil.getColumnIndexOrThrow(_cursor, "mtime");
            final int _cursorIndexOfRecentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recentTime");
            final int _cursorIndexOfLastModifyUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifyUserId");
            final int _cursorIndexOfLastModifyUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifyUserName");
            final int _cursorIndexOfShareAll = CursorUtil.getColumnIndexOrThrow(_cursor, "shareAll");
            final int _cursorIndexOfIsSharing = CursorUtil.getColumnIndexOrThrow(_cursor, "isSharing");
            final int _cursorIndexOfNewShareAll = CursorUtil.getColumnIndexOrThrow(_cursor, "newShareAll");
            final int _cursorIndexOfInviteShareControl = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteShareControl");
            final int _cursorIndexOfSharerId = CursorUtil.getColumnIndexOrThrow(_cursor, "sharerId");
            final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
            final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
            final int _cursorIndexOfAccessCount = CursorUtil.getColumnIndexOrThrow(_cursor, "accessCount");
            final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
            final int _cursorIndexOfUnreadFileCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadFileCount");
            final int _cursorIndexOfUnreadedCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadedCommentCount");
            final int _cursorIndexOfTeamMark = CursorUtil.getColumnIndexOrThrow(_cursor, "teamMark");
            final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
            final int _cursorIndexOfFileStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "fileStatus");
            final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "teamid");
            final int _cursorIndexOfUserBelongToTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "userBelongToTeam");
            final int _cursorIndexOfBelongTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "belongTeam");
            final int _cursorIndexOfStickOnTop = CursorUtil.getColumnIndexOrThrow(_cursor, "stickontop");
            final int _cursorIndexOfStickTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stickTime");
            final int _cursorIndexOfStarMark = CursorUtil.getColumnIndexOrThrow(_cursor, "starmark");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfShareTime = CursorUtil.getColumnIndexOrThrow(_cursor, "shareTime");
            final int _cursorIndexOfEnterprise = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseHost");
            final int _cursorIndexOfInTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "inTrash");
            final int _cursorIndexOfEnterpriseId = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseId");
            final int _cursorIndexOfCurrentFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentFolderId");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfPraisingUsersJsonStr = CursorUtil.getColumnIndexOrThrow(_cursor, "praisingUsers");
            final int _cursorIndexOfFocusCount = CursorUtil.getColumnIndexOrThrow(_cursor, "focusCount");
            final int _cursorIndexOfFileReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fileReviewCount");
            final int _cursorIndexOfEvaluationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationStatus");
            final int _cursorIndexOfEvaluationComment = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationComment");
            final int _cursorIndexOfEvaluationFlowId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationFlowId");
            final int _cursorIndexOfLockedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "lockedByUser");
            final int _cursorIndexOfLockedByUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "lockedByUserName");
            final int _cursorIndexOfEnterprisePub = CursorUtil.getColumnIndexOrThrow(_cursor, "enterprisePub");
            final int _cursorIndexOfBelongEnterprisePub = CursorUtil.getColumnIndexOrThrow(_cursor, "belongEnterprisePub");
            final int _cursorIndexOfLinkedFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedFileId");
            final int _cursorIndexOfLinkedFileExt = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedFileExt");
            final int _cursorIndexOfCanFocus = CursorUtil.getColumnIndexOrThrow(_cursor, "canFocus");
            final int _cursorIndexOfLinkShareExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "linkShareExpireTime");
            final int _cursorIndexOfCurrentVersionEvaluation = CursorUtil.getColumnIndexOrThrow(_cursor, "currentVersionEvaluation");
            final int _cursorIndexOfSendAccessInfoToLinkedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "sendAccessInfoToLinkedIn");
            final int _cursorIndexOfManuscriptBoxMark = CursorUtil.getColumnIndexOrThrow(_cursor, "manuscriptBoxMark");
            final int _cursorIndexOfDeleteByUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteByUsername");
            final int _cursorIndexOfDeleteVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteVersion");
            final int _cursorIndexOfDeleteVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteVersionId");
            final int _cursorIndexOfPdfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfPassword");
            final int _cursorIndexOfSecretLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "secretLevelId");
            final int _cursorIndexOfBelongDepartment = CursorUtil.getColumnIndexOrThrow(_cursor, "belongDepartment");
            final int _cursorIndexOfInMyfavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "inMyFavorite");
            final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
            final int _cursorIndexOfBelongApplicationPDF = CursorUtil.getColumnIndexOrThrow(_cursor, "belongApplicationPDF");
            final int _cursorIndexOfDownloadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadCount");
            final int _cursorIndexOfAccessUserCount = CursorUtil.getColumnIndexOrThrow(_cursor, "accessUserCount");
            final int _cursorIndexOfIfIPraisedCache = CursorUtil.getColumnIndexOrThrow(_cursor, "ifIPraisedCache");
            final FileInfo _result;
            // Only the first row is mapped. When several rows match, the rest are ignored, and
            // which one comes first is not fixed because the SQL has no ORDER BY.
            if (_cursor.moveToFirst()) {
                _result = new FileInfo();
                // The field mapping below repeats queryAllSync exactly: the same column-to-field
                // pairs, the same null checks for strings and the same nonzero test for booleans.
                // A change to one reader must be made in the other too.
                _result.id = _cursor.getInt(_cursorIndexOfId);
                _result.userId = _cursor.getLong(_cursorIndexOfUserId);
                _result.roamingMark = _cursor.getInt(_cursorIndexOfRoamingMark);
                if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
                    _result.thumbnailPath = null;
                } else {
                    _result.thumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
                }
                _result.status = _cursor.getLong(_cursorIndexOfStatus);
                _result.manuscriptBoxTime = _cursor.getInt(_cursorIndexOfManuscriptBoxTime);
                _result.fileId = _cursor.getLong(_cursorIndexOfFileId);
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _result.fileName = null;
                } else {
                    _result.fileName = _cursor.getString(_cursorIndexOfFileName);
                }
                _result.type = _cursor.getInt(_cursorIndexOfType);
                _result.fileType = _cursor.getInt(_cursorIndexOfFileType);
                _result.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
                _result.currentVersionSize = _cursor.getLong(_cursorIndexOfCurrentVersionSize);
                _result.cTime = _cursor.getLong(_cursorIndexOfCTime);
                if (_cursor.isNull(_cursorIndexOfCreatorName)) {
                    _result.creatorName = null;
                } else {
                    _result.creatorName = _cursor.getString(_cursorIndexOfCreatorName);
                }
                _result.creatorId = _cursor.getLong(_cursorIndexOfCreatorId);
                _result.ownerId = _cursor.getLong(_cursorIndexOfOwnerId);
                if (_cursor.isNull(_cursorIndexOfOwnerName)) {
                    _result.ownerName = null;
                } else {
                    _result.ownerName = _cursor.getString(_cursorIndexOfOwnerName);
                }
                _result.parentId = _cursor.getLong(_cursorIndexOfParentId);
                _result.subChildNum = _cursor.getLong(_cursorIndexOfSubChildNum);
                _result.latestVer = _cursor.getInt(_cursorIndexOfLatestVer);
                _result.currentVersion = _cursor.getInt(_cursorIndexOfCurrentVersion);
                _result.mtime = _cursor.getLong(_cursorIndexOfMtime);
                _result.recentTime = _cursor.getLong(_cursorIndexOfRecentTime);
                _result.lastModifyUserId = _cursor.getLong(_cursorIndexOfLastModifyUserId);
                if (_cursor.isNull(_cursorIndexOfLastModifyUserName)) {
                    _result.lastModifyUserName = null;
                } else {
                    _result.lastModifyUserName = _cursor.getString(_cursorIndexOfLastModifyUserName);
                }
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfShareAll);
                // Boolean columns are restored by the same rule as in the list query: zero gives
                // false, anything else gives true.
                _result.shareAll = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsSharing);
                _result.isSharing = _tmp_1 != 0;
                _result.newShareAll = _cursor.getInt(_cursorIndexOfNewShareAll);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfInviteShareControl);
                _result.inviteShareControl = _tmp_2 != 0;
                _result.sharerId = _cursor.getLong(_cursorIndexOfSharerId);
                _result.action = _cursor.getLong(_cursorIndexOfAction);
                _result.permission = _cursor.getLong(_cursorIndexOfPermission);
                _result.accessCount = _cursor.getLong(_cursorIndexOfAccessCount);
                _result.commentCount = _cursor.getLong(_cursorIndexOfCommentCount);
                _result.unreadFileCount = _cursor.getLong(_cursorIndexOfUnreadFileCount);
                _result.unreadedCommentCount = _cursor.getLong(_cursorIndexOfUnreadedCommentCount);
                _result.teamMark = _cursor.getInt(_cursorIndexOfTeamMark);
                _result.roleId = _cursor.getLong(_cursorIndexOfRoleId);
                _result.fileStatus = _cursor.getLong(_cursorIndexOfFileStatus);
                _result.teamId = _cursor.getLong(_cursorIndexOfTeamId);
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfUserBelongToTeam);
                _result.userBelongToTeam = _tmp_3 != 0;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfBelongTeam);
                _result.belongTeam = _tmp_4 != 0;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfStickOnTop);
                _result.stickOnTop = _tmp_5 != 0;
                _result.stickTime = _cursor.getLong(_cursorIndexOfStickTime);
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfStarMark);
                _result.starMark = _tmp_6 != 0;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _result.path = null;
                } else {
                    _result.path = _cursor.getString(_cursorIndexOfPath);
                }
                _result.shareTime = _cursor.getLong(_cursorIndexOfShareTime);
                if (_cursor.isNull(_cursorIndexOfEnterprise)) {
                    // Unlike queryAllSync, this method can return a row whose host column is NULL,
                    // since it does not filter on host; the field is then null.
                    _result.enterprise = null;
                } else {
                    _result.enterprise = _cursor.getString(_cursorIndexOfEnterprise);
                }
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfInTrash);
                _result.inTrash = _tmp_7 != 0;
                _result.enterpriseId = _cursor.getLong(_cursorIndexOfEnterpriseId);
                _result.currentFolderId = _cursor.getLong(_cursorIndexOfCurrentFolderId);
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _result.tags = null;
                } else {
                    _result.tags = _cursor.getString(_cursorIndexOfTags);
                }
                if (_cursor.isNull(_cursorIndexOfPraisingUsersJsonStr)) {
                    _result.praisingUsersJsonStr = null;
                } else {
                    _result.praisingUsersJsonStr = _cursor.getString(_cursorIndexOfPraisingUsersJsonStr);
                }
                _result.focusCount = _cursor.getInt(_cursorIndexOfFocusCount);
                _result.fileReviewCount = _cursor.getInt(_cursorIndexOfFileReviewCount);
                _result.evaluationStatus = _cursor.getInt(_cursorIndexOfEvaluationStatus);
                if (_cursor.isNull(_cursorIndexOfEvaluationComment)) {
                    _result.evaluationComment = null;
                } else {
                    _result.evaluationComment = _cursor.getString(_cursorIndexOfEvaluationComment);
                }
                _result.evaluationFlowId = _cursor.getInt(_cursorIndexOfEvaluationFlowId);
                _result.lockedByUser = _cursor.getLong(_cursorIndexOfLockedByUser);
                if (_cursor.isNull(_cursorIndexOfLockedByUserName)) {
                    _result.lockedByUserName = null;
                } else {
                    _result.lockedByUserName = _cursor.getString(_cursorIndexOfLockedByUserName);
                }
                _result.enterprisePub = _cursor.getInt(_cursorIndexOfEnterprisePub);
                _result.belongEnterprisePub = _cursor.getInt(_cursorIndexOfBelongEnterprisePub);
                _result.linkedFileId = _cursor.getLong(_cursorIndexOfLinkedFileId);
                if (_cursor.isNull(_cursorIndexOfLinkedFileExt)) {
                    _result.linkedFileExt = null;
                } else {
                    _result.linkedFileExt = _cursor.getString(_cursorIndexOfLinkedFileExt);
                }
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfCanFocus);
                _result.canFocus = _tmp_8 != 0;
                _result.linkShareExpireTime = _cursor.getLong(_cursorIndexOfLinkShareExpireTime);
                _result.currentVersionEvaluation = _cursor.getInt(_cursorIndexOfCurrentVersionEvaluation);
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfSendAccessInfoToLinkedIn);
                _result.sendAccessInfoToLinkedIn = _tmp_9 != 0;
                _result.manuscriptBoxMark = _cursor.getInt(_cursorIndexOfManuscriptBoxMark);
                if (_cursor.isNull(_cursorIndexOfDeleteByUserName)) {
                    _result.deleteByUserName = null;
                } else {
                    _result.deleteByUserName = _cursor.getString(_cursorIndexOfDeleteByUserName);
                }
                if (_cursor.isNull(_cursorIndexOfDeleteVersion)) {
                    _result.deleteVersion = null;
                } else {
                    _result.deleteVersion = _cursor.getString(_cursorIndexOfDeleteVersion);
                }
                if (_cursor.isNull(_cursorIndexOfDeleteVersionId)) {
                    _result.deleteVersionId = null;
                } else {
                    _result.deleteVersionId = _cursor.getString(_cursorIndexOfDeleteVersionId);
                }
                if (_cursor.isNull(_cursorIndexOfPdfPassword)) {
                    _result.pdfPassword = null;
                } else {
                    _result.pdfPassword = _cursor.getString(_cursorIndexOfPdfPassword);
                }
                _result.secretLevelId = _cursor.getInt(_cursorIndexOfSecretLevelId);
                _result.belongDepartment = _cursor.getInt(_cursorIndexOfBelongDepartment);
                _result.inmyfavorite = _cursor.getInt(_cursorIndexOfInMyfavorite);
                if (_cursor.isNull(_cursorIndexOfSourceType)) {
                    _result.sourceType = null;
                } else {
                    _result.sourceType = _cursor.getString(_cursorIndexOfSourceType);
                }
                _result.belongApplicationPDF = _cursor.getInt(_cursorIndexOfBelongApplicationPDF);
                _result.downloadCount = _cursor.getInt(_cursorIndexOfDownloadCount);
                _result.accessUserCount = _cursor.getInt(_cursorIndexOfAccessUserCount);
                _result.ifIPraisedCache = _cursor.getInt(_cursorIndexOfIfIPraisedCache);
            } else {
                // No matching row yields null rather than an empty object, so callers must check
                // for null before using the result.
                _result = null;
            }
            return _result;
        } finally {
            // Closes the cursor and releases the pooled query on every path, including the null
            // result and any exception while mapping.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list because no column here needs a type converter; every field is stored
     * as a long, an int, a 1/0 boolean or a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
