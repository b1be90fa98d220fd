/*
 * Implements LocalFileDao over a Room database by running fixed SQL against the local_file_choose
 * table, where each row records one scanned file for one user: path, type, fileWay, timestamps,
 * new and checked flags, a fileId, actionNum and a favorite value. Writes go through one insertion
 * adapter, one id-based deletion adapter and six shared statements set up in the constructor, and
 * each write runs in its own transaction. Reads bind arguments into a pooled RoomSQLiteQuery, walk
 * the cursor and rebuild one LocalFileChoose per row with the same column-to-setter mapping. Apart
 * from insert, delete and the no-argument clear, every statement and query is filtered by userId.
 * A rescan can stamp lastScanTime per path with the three-argument update and then call
 * clear(userId, scanTime) to drop the rows it did not stamp.
 */
package com.drarevik.yozocloud.db.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drarevik.yozocloud.model.filechooser.LocalFileChoose;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields below are declared with raw types, which is what the unchecked suppression
 * covers.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalFileDao_Impl implements LocalFileDao {
  // Database that every adapter and shared statement is built against; it opens and closes the
  // transaction around each write and runs every read query.
  private final RoomDatabase __db;

  // Holds the INSERT text and the entity binding; each insert call reuses it instead of building
  // the SQL again.
  private final EntityInsertionAdapter __insertionAdapterOfLocalFileChoose;

  // Deletes by primary key only, so the other fields of the entity passed to delete are ignored.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLocalFileChoose;

  // Shared holder for the statement that stamps lastScanTime on one path of one user; a caller
  // must acquire it before binding and release it afterwards so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLastScan;

  // Shared holder for the statement that rewrites isNew, fileId, actionNum and inmyfavorite for
  // one path of one user.
  private final SharedSQLiteStatement __preparedStmtOfUpdateNewFileInfo;

  // Shared holder for the statement that sets inmyfavorite on every row of a user that carries a
  // given fileId.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFavorite;

  // Shared holder for the statement that sets isNew on every row of a user that carries a given
  // fileId.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFile;

  // Shared holder for the unfiltered delete that empties the table for all users.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Shared holder for the delete that removes a user's rows whose lastScanTime differs from a
  // given scan time.
  private final SharedSQLiteStatement __preparedStmtOfClearByScanTime;

  // Only builds the adapter and statement holders; each createQuery supplies the SQL text its
  // holder compiles, so a change to a column name must be made in these strings and in the
  // matching bind and cursor code.
  public LocalFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalFileChoose = new EntityInsertionAdapter<LocalFileChoose>(__db) {
      @Override
      public String createQuery() {
        // The twelve placeholders follow the column list, and bind must fill them in the same
        // order. nullif(?, 0) turns an id of 0 into NULL, so an entity whose id was never set is
        // stored without an explicit key and SQLite can assign one when id is the integer primary
        // key. OR ABORT makes a constraint clash, such as a duplicate id, throw instead of
        // replacing the row.
        return "INSERT OR ABORT INTO `local_file_choose` (`id`,`filePath`,`isChecked`,`fileType`,`fileWay`,`changeTime`,`lastScanTime`,`isNew`,`fileId`,`userId`,`actionNum`,`inmyfavorite`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalFileChoose value) {
        // Index 1 is the id that nullif checks; an entity with id 5 is stored as 5, one with id 0
        // as NULL.
        stmt.bindLong(1, value.getId());
        // Nullable strings are bound as SQL NULL explicitly, because bindString does not accept a
        // null value; the same pattern repeats for fileType and fileWay.
        if (value.getFilePath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFilePath());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0; the queries read them back by testing the integer against
        // zero.
        _tmp = value.isChecked() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getFileType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileType());
        }
        if (value.getFileWay() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFileWay());
        }
        // changeTime and lastScanTime are bound as plain longs; the queries sort on changeTime and
        // clear(userId, scanTime) compares lastScanTime.
        stmt.bindLong(6, value.getChangeTime());
        stmt.bindLong(7, value.getLastScanTime());
        final int _tmp_1;
        _tmp_1 = value.isNew() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        stmt.bindLong(9, value.getFileId());
        // The getter is getUsrId, but the value goes into the userId column that most filters in
        // this class use.
        stmt.bindLong(10, value.getUsrId());
        stmt.bindLong(11, value.getActionNum());
        // The int favorite value is widened to a long for binding and read back with getInt.
        stmt.bindLong(12, value.getInmyfavorite());
      }
    };
    this.__deletionAdapterOfLocalFileChoose = new EntityDeletionOrUpdateAdapter<LocalFileChoose>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so an entity whose id does not exist in the table deletes nothing.
        return "DELETE FROM `local_file_choose` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalFileChoose value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfUpdateLastScan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is lastScanTime, filePath, userId, which differs from the method's
        // parameter order; the binding code must follow this string, not the signature.
        final String _query = "update local_file_choose set lastScanTime=? where filePath=? and userId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNewFileInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Six placeholders: the four new values first, then the filePath and userId that pick the
        // row.
        final String _query = "update local_file_choose set isNew=?,fileId=? ,actionNum=? ,inmyfavorite=? where filePath=? and userId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches by fileId rather than path, so every row of the user that shares the fileId gets
        // the same favorite value.
        final String _query = "update local_file_choose set inmyfavorite=? where fileId=? and userId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Like the favorite statement, this touches all of the user's rows with the given fileId,
        // not a single path.
        final String _query = "update local_file_choose set isNew=? where fileId =? and userId=?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so rows of every user are removed, not only the current one.
        final String _query = "delete from local_file_choose";
        return _query;
      }
    };
    this.__preparedStmtOfClearByScanTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps only the user's rows whose lastScanTime equals the bound value. For scanTime 500,
        // a row stamped 500 stays, rows stamped 400 or 0 are deleted, and rows of other users are
        // untouched.
        final String _query = "delete from local_file_choose where lastScanTime !=? and userId=?";
        return _query;
      }
    };
  }

  // Stores one entity inside its own transaction. The assertion is Room's check that the call is
  // not made from inside a suspending transaction; it runs before any database work starts.
  @Override
  public void insert(LocalFileChoose lf) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With OR ABORT a conflicting row makes this throw; setTransactionSuccessful is then skipped
      // and endTransaction in finally rolls the transaction back.
      __insertionAdapterOfLocalFileChoose.insert(lf);
      // Must follow the insert and precede endTransaction; without it endTransaction would roll
      // the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows removed: 1 when a row with the entity's id exists, 0 when none
  // does.
  @Override
  public int delete(LocalFileChoose localFileChoose) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the id-based DELETE and yields the affected row count, which is added to the
      // running total.
      _total +=  __deletionAdapterOfLocalFileChoose.handle(localFileChoose);
      __db.setTransactionSuccessful();
      // Returning inside try still runs the finally block, so the transaction ends before the
      // count reaches the caller.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Sets lastScanTime on the row that has this path and userId and returns how many rows matched;
  // 0 means no such path was recorded for the user.
  @Override
  public int update(long userId, String path, long scanTime) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement; it stays owned by this call until release in finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastScan.acquire();
    int _argIndex = 1;
    // scanTime goes to index 1 because lastScanTime=? comes first in the SQL, even though it is
    // the last parameter.
    _stmt.bindLong(_argIndex, scanTime);
    _argIndex = 2;
    // A null path is bound as NULL, and filePath=NULL is never true in SQL, so the update then
    // changes no rows and returns 0.
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the count of rows the UPDATE matched.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction and inside finally returns the shared statement even when
      // the update throws, so later calls are not left without it.
      __preparedStmtOfUpdateLastScan.release(_stmt);
    }
  }

  // Rewrites the new-file fields for one path of one user in a single statement and returns the
  // matched row count; the values are bound first, then the path and userId of the WHERE clause.
  @Override
  public int update(long userId, String path, boolean isNew, long fileId, long actionNum,
      int inmyfavorite) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNewFileInfo.acquire();
    int _argIndex = 1;
    final int _tmp;
    // isNew is stored as 1 for true and 0 for false, matching what insert writes.
    _tmp = isNew ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, fileId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, actionNum);
    _argIndex = 4;
    // The favorite value is an int widened to a long for binding.
    _stmt.bindLong(_argIndex, inmyfavorite);
    _argIndex = 5;
    // As in the scan-time update, a null path matches nothing and the call returns 0.
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    _argIndex = 6;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      // The count is 0 when the user has no row for this path and can be more than 1 if the same
      // path was inserted several times for that user.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNewFileInfo.release(_stmt);
    }
  }

  // Sets the favorite value on all of the user's rows that carry this fileId and returns how many
  // were changed.
  @Override
  public int update(long userId, long fileId, int inmyfavorite) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavorite.acquire();
    int _argIndex = 1;
    // Bound in SQL order: the new value at index 1, then fileId and userId for the WHERE clause.
    _stmt.bindLong(_argIndex, inmyfavorite);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, fileId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      // Several rows can share a fileId, so the result can exceed 1; 0 means the fileId is unknown
      // for this user.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFavorite.release(_stmt);
    }
  }

  // Sets isNew on all of the user's rows with this fileId; unlike the update overloads it reports
  // no row count.
  @Override
  public void updateFile(long userId, long fileId, boolean isNew) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFile.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isNew ? 1 : 0;
    // The flag is converted to 1 or 0 before binding, as everywhere else in this class.
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, fileId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      // The affected row count is discarded, so a caller cannot tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFile.release(_stmt);
    }
  }

  // Empties the whole table for every user in one transaction.
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // A DELETE without WHERE; on an empty table it simply affects no rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // Deletes the user's rows whose lastScanTime is not scanTime. If called before the scan stamps
  // its paths with that same value, every row of the user is removed; rows with the matching stamp
  // survive.
  @Override
  public void clear(long userId, long scanTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearByScanTime.acquire();
    int _argIndex = 1;
    // scanTime goes to index 1 because lastScanTime !=? precedes userId=? in the SQL.
    _stmt.bindLong(_argIndex, scanTime);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      // The deleted row count is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearByScanTime.release(_stmt);
    }
  }

  // Returns every row of the user, newest changeTime first; the list is empty, not null, when the
  // user has no rows.
  @Override
  public List<LocalFileChoose> queryAllSync(long userId) {
    final String _sql = "select * from local_file_choose where userId=?  order by changeTime desc";
    // The pooled query is acquired for exactly one argument, matching the single placeholder; it
    // must be released in finally so the pool can reuse it.
    final RoomSQLiteQuery _statement =  RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // The assertion runs after binding but before the cursor is opened.
    __db.assertNotSuspendingTransaction();
    // Runs the query directly against the database; the cursor must be closed by this method.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name and reused for every row; each lookup throws
      // if the result lacks that column, so a renamed column fails here rather than reading wrong
      // data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfFileWay = CursorUtil.getColumnIndexOrThrow(_cursor, "fileWay");
      final int _cursorIndexOfChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "changeTime");
      final int _cursorIndexOfLastScanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastScanTime");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfUsrId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfActionNum = CursorUtil.getColumnIndexOrThrow(_cursor, "actionNum");
      final int _cursorIndexOfInmyfavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "inmyfavorite");
      // The list is pre-sized to the cursor's row count, so it does not grow while filling.
      final List<LocalFileChoose> _result = new ArrayList<LocalFileChoose>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances and ends the loop
      // after the last row.
      while(_cursor.moveToNext()) {
        final LocalFileChoose _item;
        _item = new LocalFileChoose();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFilePath;
        // getString yields null for a NULL column, so filePath, fileType and fileWay may come back
        // null.
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        final boolean _tmpIsChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
        // Any nonzero stored value becomes true, not only 1.
        _tmpIsChecked = _tmp != 0;
        _item.setChecked(_tmpIsChecked);
        final String _tmpFileType;
        _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        _item.setFileType(_tmpFileType);
        final String _tmpFileWay;
        _tmpFileWay = _cursor.getString(_cursorIndexOfFileWay);
        _item.setFileWay(_tmpFileWay);
        final long _tmpChangeTime;
        _tmpChangeTime = _cursor.getLong(_cursorIndexOfChangeTime);
        _item.setChangeTime(_tmpChangeTime);
        final long _tmpLastScanTime;
        _tmpLastScanTime = _cursor.getLong(_cursorIndexOfLastScanTime);
        _item.setLastScanTime(_tmpLastScanTime);
        final boolean _tmpIsNew;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_1 != 0;
        _item.setNew(_tmpIsNew);
        final long _tmpFileId;
        _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
        _item.setFileId(_tmpFileId);
        final long _tmpUsrId;
        // The userId column is copied into the entity through setUsrId.
        _tmpUsrId = _cursor.getLong(_cursorIndexOfUsrId);
        _item.setUsrId(_tmpUsrId);
        final long _tmpActionNum;
        _tmpActionNum = _cursor.getLong(_cursorIndexOfActionNum);
        _item.setActionNum(_tmpActionNum);
        final int _tmpInmyfavorite;
        _tmpInmyfavorite = _cursor.getInt(_cursorIndexOfInmyfavorite);
        _item.setInmyfavorite(_tmpInmyfavorite);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both happen in finally, so a failed
      // mapping does not leak either one.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the user's rows whose fileWay equals the given value exactly, newest changeTime first.
  @Override
  public List<LocalFileChoose> queryByFileWay(long userId, String fileWay) {
    final String _sql = "select * from local_file_choose where fileWay=? and userId=? order by changeTime desc";
    // Two arguments for the two placeholders: fileWay at index 1, userId at index 2.
    final RoomSQLiteQuery _statement =  RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null fileWay binds NULL, and fileWay=NULL is never true, so the result is then an empty
    // list.
    if (fileWay == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileWay);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    // Opens the cursor once the query is fully bound; the mapping loop below matches that of
    // queryAllSync.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfFileWay = CursorUtil.getColumnIndexOrThrow(_cursor, "fileWay");
      final int _cursorIndexOfChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "changeTime");
      final int _cursorIndexOfLastScanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastScanTime");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfUsrId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfActionNum = CursorUtil.getColumnIndexOrThrow(_cursor, "actionNum");
      final int _cursorIndexOfInmyfavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "inmyfavorite");
      // Pre-sized from the cursor count, as in the other queries.
      final List<LocalFileChoose> _result = new ArrayList<LocalFileChoose>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalFileChoose _item;
        _item = new LocalFileChoose();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        final boolean _tmpIsChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
        // Stored 1 or 0 becomes true or false by comparing with zero.
        _tmpIsChecked = _tmp != 0;
        _item.setChecked(_tmpIsChecked);
        final String _tmpFileType;
        _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        _item.setFileType(_tmpFileType);
        final String _tmpFileWay;
        _tmpFileWay = _cursor.getString(_cursorIndexOfFileWay);
        _item.setFileWay(_tmpFileWay);
        final long _tmpChangeTime;
        _tmpChangeTime = _cursor.getLong(_cursorIndexOfChangeTime);
        _item.setChangeTime(_tmpChangeTime);
        final long _tmpLastScanTime;
        _tmpLastScanTime = _cursor.getLong(_cursorIndexOfLastScanTime);
        _item.setLastScanTime(_tmpLastScanTime);
        final boolean _tmpIsNew;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_1 != 0;
        _item.setNew(_tmpIsNew);
        final long _tmpFileId;
        _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
        _item.setFileId(_tmpFileId);
        final long _tmpUsrId;
        _tmpUsrId = _cursor.getLong(_cursorIndexOfUsrId);
        _item.setUsrId(_tmpUsrId);
        final long _tmpActionNum;
        _tmpActionNum = _cursor.getLong(_cursorIndexOfActionNum);
        _item.setActionNum(_tmpActionNum);
        final int _tmpInmyfavorite;
        _tmpInmyfavorite = _cursor.getInt(_cursorIndexOfInmyfavorite);
        _item.setInmyfavorite(_tmpInmyfavorite);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed in finally whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the user's rows whose fileWay is none of the three values written in the SQL, newest
  // changeTime first.
  @Override
  public List<LocalFileChoose> queryByFileOther(long userId) {
    // Rows with a NULL fileWay are left out as well, because NULL NOT IN (...) evaluates to NULL
    // rather than true.
    final String _sql = "select * from local_file_choose where userId=? and fileWay not in ('QQfile_recv','MicroMsg','DingTalk') order by changeTime desc";
    // Only userId is bound; the excluded fileWay values are literals in the SQL, so changing them
    // means editing this string.
    final RoomSQLiteQuery _statement =  RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    // The cursor walk below is the same mapping used by the other list queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfFileWay = CursorUtil.getColumnIndexOrThrow(_cursor, "fileWay");
      final int _cursorIndexOfChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "changeTime");
      final int _cursorIndexOfLastScanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastScanTime");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfUsrId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfActionNum = CursorUtil.getColumnIndexOrThrow(_cursor, "actionNum");
      final int _cursorIndexOfInmyfavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "inmyfavorite");
      final List<LocalFileChoose> _result = new ArrayList<LocalFileChoose>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalFileChoose _item;
        _item = new LocalFileChoose();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        final boolean _tmpIsChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp != 0;
        _item.setChecked(_tmpIsChecked);
        final String _tmpFileType;
        _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        _item.setFileType(_tmpFileType);
        final String _tmpFileWay;
        _tmpFileWay = _cursor.getString(_cursorIndexOfFileWay);
        _item.setFileWay(_tmpFileWay);
        final long _tmpChangeTime;
        _tmpChangeTime = _cursor.getLong(_cursorIndexOfChangeTime);
        _item.setChangeTime(_tmpChangeTime);
        final long _tmpLastScanTime;
        _tmpLastScanTime = _cursor.getLong(_cursorIndexOfLastScanTime);
        _item.setLastScanTime(_tmpLastScanTime);
        final boolean _tmpIsNew;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_1 != 0;
        _item.setNew(_tmpIsNew);
        final long _tmpFileId;
        _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
        _item.setFileId(_tmpFileId);
        final long _tmpUsrId;
        _tmpUsrId = _cursor.getLong(_cursorIndexOfUsrId);
        _item.setUsrId(_tmpUsrId);
        final long _tmpActionNum;
        _tmpActionNum = _cursor.getLong(_cursorIndexOfActionNum);
        _item.setActionNum(_tmpActionNum);
        final int _tmpInmyfavorite;
        _tmpInmyfavorite = _cursor.getInt(_cursorIndexOfInmyfavorite);
        _item.setInmyfavorite(_tmpInmyfavorite);
        _result.add(_item);
      }
      // An empty list is returned when every row of the user has one of the excluded fileWay
      // values.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the user's rows whose fileType contains the given text anywhere, newest changeTime
  // first.
  @Override
  public List<LocalFileChoose> queryAllSyncByFileType(long userId, String fileType) {
    // The pattern is built in SQL as '%' || value || '%', so "doc" matches "doc" and "docx".
    // SQLite's LIKE ignores ASCII case by default, and a % or _ inside the argument acts as a
    // wildcard; an empty string matches every non-null fileType.
    final String _sql = "select * from local_file_choose where userId=? and fileType like '%'||? || '%'  order by changeTime desc";
    final RoomSQLiteQuery _statement =  RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Here userId is bound first, because userId=? precedes the LIKE in this SQL, the reverse of
    // queryByFileWay.
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // A null fileType makes the concatenated pattern NULL, the LIKE never holds, and the list
    // comes back empty.
    if (fileType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileType);
    }
    __db.assertNotSuspendingTransaction();
    // Cursor handling and mapping follow queryAllSync.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfFileWay = CursorUtil.getColumnIndexOrThrow(_cursor, "fileWay");
      final int _cursorIndexOfChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "changeTime");
      final int _cursorIndexOfLastScanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastScanTime");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfUsrId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfActionNum = CursorUtil.getColumnIndexOrThrow(_cursor, "actionNum");
      final int _cursorIndexOfInmyfavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "inmyfavorite");
      final List<LocalFileChoose> _result = new ArrayList<LocalFileChoose>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalFileChoose _item;
        _item = new LocalFileChoose();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        final boolean _tmpIsChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp != 0;
        _item.setChecked(_tmpIsChecked);
        final String _tmpFileType;
        _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        _item.setFileType(_tmpFileType);
        final String _tmpFileWay;
        _tmpFileWay = _cursor.getString(_cursorIndexOfFileWay);
        _item.setFileWay(_tmpFileWay);
        final long _tmpChangeTime;
        _tmpChangeTime = _cursor.getLong(_cursorIndexOfChangeTime);
        _item.setChangeTime(_tmpChangeTime);
        final long _tmpLastScanTime;
        _tmpLastScanTime = _cursor.getLong(_cursorIndexOfLastScanTime);
        _item.setLastScanTime(_tmpLastScanTime);
        final boolean _tmpIsNew;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_1 != 0;
        _item.setNew(_tmpIsNew);
        final long _tmpFileId;
        _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
        _item.setFileId(_tmpFileId);
        final long _tmpUsrId;
        _tmpUsrId = _cursor.getLong(_cursorIndexOfUsrId);
        _item.setUsrId(_tmpUsrId);
        final long _tmpActionNum;
        _tmpActionNum = _cursor.getLong(_cursorIndexOfActionNum);
        _item.setActionNum(_tmpActionNum);
        final int _tmpInmyfavorite;
        _tmpInmyfavorite = _cursor.getInt(_cursorIndexOfInmyfavorite);
        _item.setInmyfavorite(_tmpInmyfavorite);
        _result.add(_item);
      }
      // Rows come back in descending changeTime order because of the ORDER BY.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Combines the exact fileWay filter with the substring fileType filter for one user, newest
  // changeTime first.
  @Override
  public List<LocalFileChoose> queryByFileWayByFileType(long userId, String fileWay,
      String fileType) {
    final String _sql = "select * from local_file_choose where fileWay=? and userId=? and fileType like '%'||? || '%'  order by changeTime desc";
    // Three arguments in SQL order: fileWay, userId, then the fileType fragment.
    final RoomSQLiteQuery _statement =  RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null fileWay or a null fileType each lead to an empty result, for the same reasons as in
    // the single-filter queries.
    if (fileWay == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileWay);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 3;
    if (fileType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileType);
    }
    __db.assertNotSuspendingTransaction();
    // The mapping loop after this matches the other list queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfFileWay = CursorUtil.getColumnIndexOrThrow(_cursor, "fileWay");
      final int _cursorIndexOfChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "changeTime");
      final int _cursorIndexOfLastScanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastScanTime");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfUsrId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfActionNum = CursorUtil.getColumnIndexOrThrow(_cursor, "actionNum");
      final int _cursorIndexOfInmyfavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "inmyfavorite");
      final List<LocalFileChoose> _result = new ArrayList<LocalFileChoose>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalFileChoose _item;
        _item = new LocalFileChoose();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        final boolean _tmpIsChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp != 0;
        _item.setChecked(_tmpIsChecked);
        final String _tmpFileType;
        _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        _item.setFileType(_tmpFileType);
        final String _tmpFileWay;
        _tmpFileWay = _cursor.getString(_cursorIndexOfFileWay);
        _item.setFileWay(_tmpFileWay);
        final long _tmpChangeTime;
        _tmpChangeTime = _cursor.getLong(_cursorIndexOfChangeTime);
        _item.setChangeTime(_tmpChangeTime);
        final long _tmpLastScanTime;
        _tmpLastScanTime = _cursor.getLong(_cursorIndexOfLastScanTime);
        _item.setLastScanTime(_tmpLastScanTime);
        final boolean _tmpIsNew;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_1 != 0;
        _item.setNew(_tmpIsNew);
        final long _tmpFileId;
        _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
        _item.setFileId(_tmpFileId);
        final long _tmpUsrId;
        _tmpUsrId = _cursor.getLong(_cursorIndexOfUsrId);
        _item.setUsrId(_tmpUsrId);
        final long _tmpActionNum;
        _tmpActionNum = _cursor.getLong(_cursorIndexOfActionNum);
        _item.setActionNum(_tmpActionNum);
        final int _tmpInmyfavorite;
        _tmpInmyfavorite = _cursor.getInt(_cursorIndexOfInmyfavorite);
        _item.setInmyfavorite(_tmpInmyfavorite);
        _result.add(_item);
      }
      // The list is empty rather than null when nothing matches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Applies the substring fileType filter to the user's rows, again leaving out the three fileWay
  // values listed in the SQL and rows whose fileWay is NULL.
  @Override
  public List<LocalFileChoose> queryByFileOtherByFileType(long userId, String fileType) {
    final String _sql = "select * from local_file_choose where userId=?  and fileType like '%'||? || '%'  and fileWay not in ('QQfile_recv','MicroMsg','DingTalk') order by changeTime desc";
    // Two arguments: userId at index 1 and the fileType fragment at index 2; the excluded values
    // are literals.
    final RoomSQLiteQuery _statement =  RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // A null fileType makes the pattern NULL, so no row matches.
    if (fileType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileType);
    }
    __db.assertNotSuspendingTransaction();
    // Same cursor walk and entity mapping as the other list queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfFileWay = CursorUtil.getColumnIndexOrThrow(_cursor, "fileWay");
      final int _cursorIndexOfChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "changeTime");
      final int _cursorIndexOfLastScanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastScanTime");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfUsrId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfActionNum = CursorUtil.getColumnIndexOrThrow(_cursor, "actionNum");
      final int _cursorIndexOfInmyfavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "inmyfavorite");
      final List<LocalFileChoose> _result = new ArrayList<LocalFileChoose>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalFileChoose _item;
        _item = new LocalFileChoose();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        final boolean _tmpIsChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp != 0;
        _item.setChecked(_tmpIsChecked);
        final String _tmpFileType;
        _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        _item.setFileType(_tmpFileType);
        final String _tmpFileWay;
        _tmpFileWay = _cursor.getString(_cursorIndexOfFileWay);
        _item.setFileWay(_tmpFileWay);
        final long _tmpChangeTime;
        _tmpChangeTime = _cursor.getLong(_cursorIndexOfChangeTime);
        _item.setChangeTime(_tmpChangeTime);
        final long _tmpLastScanTime;
        _tmpLastScanTime = _cursor.getLong(_cursorIndexOfLastScanTime);
        _item.setLastScanTime(_tmpLastScanTime);
        final boolean _tmpIsNew;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_1 != 0;
        _item.setNew(_tmpIsNew);
        final long _tmpFileId;
        _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
        _item.setFileId(_tmpFileId);
        final long _tmpUsrId;
        _tmpUsrId = _cursor.getLong(_cursorIndexOfUsrId);
        _item.setUsrId(_tmpUsrId);
        final long _tmpActionNum;
        _tmpActionNum = _cursor.getLong(_cursorIndexOfActionNum);
        _item.setActionNum(_tmpActionNum);
        final int _tmpInmyfavorite;
        _tmpInmyfavorite = _cursor.getInt(_cursorIndexOfInmyfavorite);
        _item.setInmyfavorite(_tmpInmyfavorite);
        _result.add(_item);
      }
      // Returned newest changeTime first, per the ORDER BY.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Unlike the LIKE-based queries, this one needs fileType to equal the argument exactly, so "doc"
  // does not match "docx". The SQL has no ORDER BY, so row order is whatever SQLite produces.
  @Override
  public List<LocalFileChoose> queryByFileType(long userId, String fileType) {
    // The trailing space after userId=? has no effect on the query.
    final String _sql = "select * from local_file_choose where fileType=? and userId=? ";
    final RoomSQLiteQuery _statement =  RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // fileType is bound first here because fileType=? precedes userId=? in the SQL; a null value
    // matches no row.
    if (fileType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileType);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    // Cursor handling matches the other queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfFileWay = CursorUtil.getColumnIndexOrThrow(_cursor, "fileWay");
      final int _cursorIndexOfChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "changeTime");
      final int _cursorIndexOfLastScanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastScanTime");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfUsrId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfActionNum = CursorUtil.getColumnIndexOrThrow(_cursor, "actionNum");
      final int _cursorIndexOfInmyfavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "inmyfavorite");
      final List<LocalFileChoose> _result = new ArrayList<LocalFileChoose>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalFileChoose _item;
        _item = new LocalFileChoose();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        final boolean _tmpIsChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp != 0;
        _item.setChecked(_tmpIsChecked);
        final String _tmpFileType;
        _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        _item.setFileType(_tmpFileType);
        final String _tmpFileWay;
        _tmpFileWay = _cursor.getString(_cursorIndexOfFileWay);
        _item.setFileWay(_tmpFileWay);
        final long _tmpChangeTime;
        _tmpChangeTime = _cursor.getLong(_cursorIndexOfChangeTime);
        _item.setChangeTime(_tmpChangeTime);
        final long _tmpLastScanTime;
        _tmpLastScanTime = _cursor.getLong(_cursorIndexOfLastScanTime);
        _item.setLastScanTime(_tmpLastScanTime);
        final boolean _tmpIsNew;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_1 != 0;
        _item.setNew(_tmpIsNew);
        final long _tmpFileId;
        _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
        _item.setFileId(_tmpFileId);
        final long _tmpUsrId;
        _tmpUsrId = _cursor.getLong(_cursorIndexOfUsrId);
        _item.setUsrId(_tmpUsrId);
        final long _tmpActionNum;
        _tmpActionNum = _cursor.getLong(_cursorIndexOfActionNum);
        _item.setActionNum(_tmpActionNum);
        final int _tmpInmyfavorite;
        _tmpInmyfavorite = _cursor.getInt(_cursorIndexOfInmyfavorite);
        _item.setInmyfavorite(_tmpInmyfavorite);
        _result.add(_item);
      }
      // Empty when no row of the user has exactly this fileType.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row of the user that carries this fileId; several rows can share one fileId, and
  // there is no ORDER BY.
  @Override
  public List<LocalFileChoose> queryByFileId(long userId, long fileId) {
    final String _sql = "select * from local_file_choose where fileId=? and userId=? ";
    final RoomSQLiteQuery _statement =  RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // fileId goes to index 1 and userId to index 2, following the WHERE clause.
    _statement.bindLong(_argIndex, fileId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    // The mapping below is the same as in queryAllSync.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfFileWay = CursorUtil.getColumnIndexOrThrow(_cursor, "fileWay");
      final int _cursorIndexOfChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "changeTime");
      final int _cursorIndexOfLastScanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastScanTime");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfUsrId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfActionNum = CursorUtil.getColumnIndexOrThrow(_cursor, "actionNum");
      final int _cursorIndexOfInmyfavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "inmyfavorite");
      final List<LocalFileChoose> _result = new ArrayList<LocalFileChoose>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalFileChoose _item;
        _item = new LocalFileChoose();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        final boolean _tmpIsChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp != 0;
        _item.setChecked(_tmpIsChecked);
        final String _tmpFileType;
        _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        _item.setFileType(_tmpFileType);
        final String _tmpFileWay;
        _tmpFileWay = _cursor.getString(_cursorIndexOfFileWay);
        _item.setFileWay(_tmpFileWay);
        final long _tmpChangeTime;
        _tmpChangeTime = _cursor.getLong(_cursorIndexOfChangeTime);
        _item.setChangeTime(_tmpChangeTime);
        final long _tmpLastScanTime;
        _tmpLastScanTime = _cursor.getLong(_cursorIndexOfLastScanTime);
        _item.setLastScanTime(_tmpLastScanTime);
        final boolean _tmpIsNew;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_1 != 0;
        _item.setNew(_tmpIsNew);
        final long _tmpFileId;
        _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
        _item.setFileId(_tmpFileId);
        final long _tmpUsrId;
        _tmpUsrId = _cursor.getLong(_cursorIndexOfUsrId);
        _item.setUsrId(_tmpUsrId);
        final long _tmpActionNum;
        _tmpActionNum = _cursor.getLong(_cursorIndexOfActionNum);
        _item.setActionNum(_tmpActionNum);
        final int _tmpInmyfavorite;
        _tmpInmyfavorite = _cursor.getInt(_cursorIndexOfInmyfavorite);
        _item.setInmyfavorite(_tmpInmyfavorite);
        _result.add(_item);
      }
      // An empty list means no row of this user has the fileId; callers wanting one entity must
      // pick from the list themselves.
      return _result;
    } finally {
      // Both the cursor and the pooled query are freed before the method exits, even on an
      // exception.
      _cursor.close();
      _statement.release();
    }
  }
}
