/*
 * Stores and reads local_file_choose rows for LocalFileDao through Room, each row a
 * LocalFileChoose keyed by id and tagged with a userId column. Writes go through an insertion or
 * deletion adapter that binds a whole entity, or through one shared prepared statement per SQL
 * text, and each runs in its own transaction that commits only when the statement finishes without
 * throwing. Reads bind their arguments to a pooled query, walk the cursor and copy every column
 * into a new LocalFileChoose, turning stored 0/1 integers back into booleans. All queries and
 * updates filter by userId; insert, delete and clear() do not. clear(userId, time) keeps only the
 * rows whose lastScanTime equals time, which is the stamp update(userId, filePath, lastScanTime)
 * writes.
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

import com.drarevik.yozocloud.model.file.LocalFileChoose;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The unchecked and deprecation warnings are silenced for the whole class; every field is final
 * and set once in the constructor from the one RoomDatabase passed in.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalFileDao_Impl implements LocalFileDao {
  // Database that every adapter and statement below is bound to; it also opens, commits and ends
  // each transaction and runs the read queries.
  public final RoomDatabase __db;

  // Binds a whole LocalFileChoose into the INSERT OR ABORT statement; used only by insert.
  public final EntityInsertionAdapter<LocalFileChoose> __insertionAdapterOfLocalFileChoose;

  // Binds only the entity's id into a DELETE by id; used only by delete.
  public final EntityDeletionOrUpdateAdapter<LocalFileChoose> __deletionAdapterOfLocalFileChoose;

  // Statement for update(userId, filePath, lastScanTime); each SharedSQLiteStatement is compiled
  // once and reused between acquire and release.
  public final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Statement for the six-argument update that rewrites isNew, fileId, actionNum and inmyfavorite
  // by path.
  public final SharedSQLiteStatement __preparedStmtOfUpdate_1;

  // Statement for update(userId, fileId, inmyfavorite).
  public final SharedSQLiteStatement __preparedStmtOfUpdate_2;

  // Statement for updateFile, which sets isNew by fileId.
  public final SharedSQLiteStatement __preparedStmtOfUpdateFile;

  // Statement for clear(), the only SQL here with no user filter.
  public final SharedSQLiteStatement __preparedStmtOfClear;

  // Statement for clear(userId, time).
  public final SharedSQLiteStatement __preparedStmtOfClear_1;

  // Builds every adapter and statement up front against __db; the SQL text is only compiled when a
  // statement is first acquired.
  public LocalFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalFileChoose = new EntityInsertionAdapter<LocalFileChoose>(__db) {
      @Override
      public String createQuery() {
        // Placeholders are bound by position, so the column order here must match the indices used
        // in bind. nullif(?, 0) sends an id of 0 as NULL, so an entity whose id is still 0 is not
        // stored with id 0. OR ABORT makes a constraint clash throw instead of replacing the old
        // row.
        return "INSERT OR ABORT INTO `local_file_choose` (`id`,`filePath`,`isChecked`,`fileType`,`fileWay`,`changeTime`,`lastScanTime`,`isNew`,`fileId`,`userId`,`actionNum`,`inmyfavorite`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalFileChoose value) {
        // Index 1 is the id that nullif checks; each later index follows the column list above,
        // and a null String field is bound as SQL NULL.
        stmt.bindLong(1, value.id);
        if (value.filePath == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.filePath);
        }
        final int _tmp;
        // Booleans are stored as 1 or 0; the read methods map any non-zero value back to true.
        _tmp = value.isChecked ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.fileType == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fileType);
        }
        if (value.fileWay == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fileWay);
        }
        // changeTime is the value the list queries sort on, newest first.
        stmt.bindLong(6, value.changeTime);
        stmt.bindLong(7, value.lastScanTime);
        final int _tmp_1;
        _tmp_1 = value.isNew ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        stmt.bindLong(9, value.fileId);
        // The entity field usrId fills the userId column, the one every query and update filters
        // on.
        stmt.bindLong(10, value.usrId);
        stmt.bindLong(11, value.actionNum);
        stmt.bindLong(12, value.inmyfavorite);
      }
    };
    // The delete adapter is bound to the same database and built once, like the insertion adapter
    // above.
    this.__deletionAdapterOfLocalFileChoose = new EntityDeletionOrUpdateAdapter<LocalFileChoose>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so the other fields of the entity passed to delete play no part.
        return "DELETE FROM `local_file_choose` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalFileChoose value) {
        stmt.bindLong(1, value.id);
      }
    };
    // Each SharedSQLiteStatement below holds one fixed SQL text; arguments are bound afresh on
    // every call.
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Stamps one path of one user with a scan time; clear(userId, time) later deletes that
        // user's rows whose stamp differs.
        final String _query = "update local_file_choose set lastScanTime=? where filePath=? and userId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches by filePath and userId; the SET values take indices 1 to 4 and the WHERE values
        // 5 and 6, the order the update method binds them in.
        final String _query = "update local_file_choose set isNew=?,fileId=? ,actionNum=? ,inmyfavorite=? where filePath=? and userId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate_2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keyed on fileId rather than path, so every row of the user that shares the fileId gets
        // the same inmyfavorite.
        final String _query = "update local_file_choose set inmyfavorite=? where fileId=? and userId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Also keyed on fileId, so all of the user's rows with that fileId change isNew together.
        final String _query = "update local_file_choose set isNew=? where fileId =? and userId=?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes the rows of all users at once.
        final String _query = "delete from local_file_choose";
        return _query;
      }
    };
    this.__preparedStmtOfClear_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps only the user's rows whose lastScanTime equals the argument; rows of other users
        // are untouched.
        final String _query = "delete from local_file_choose where lastScanTime !=? and userId=?";
        return _query;
      }
    };
  }

  // Writes one row in its own transaction; a constraint clash from OR ABORT throws out of insert,
  // and since setTransactionSuccessful is then skipped, endTransaction rolls the write back. The
  // new row id is not returned.
  @Override
  public void insert(LocalFileChoose localFileChoose) {
    // Room guard that throws if the caller carries the context of a suspending Room transaction
    // but is not on that transaction's thread.
    __db.assertNotSuspendingTransaction();
    // If the caller already holds a transaction on this thread, this one nests inside it and the
    // outer transaction decides the final commit.
    __db.beginTransaction();
    try {
      // Binds the entity through the adapter's compiled statement and executes the INSERT.
      __insertionAdapterOfLocalFileChoose.insert(localFileChoose);
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether or not the insert threw; it commits only if setTransactionSuccessful was
      // reached.
      __db.endTransaction();
    }
  }

  // Returns the count of rows whose id matched the entity's id, 0 when none did.
  @Override
  public int delete(LocalFileChoose localFileChoose) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id, runs the DELETE and returns the rows it removed; _total starts at 0
      // so a count is returned even when nothing matched.
      _total +=__deletionAdapterOfLocalFileChoose.handle(localFileChoose);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Sets lastScanTime on this user's row(s) with the path and returns how many changed; 0 means no
  // row of this user has that path.
  @Override
  public int update(long userId, String filePath, long lastScanTime) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or compiles a fresh one while another
    // caller holds it; without the release in finally, the shared one would stay taken and every
    // later call would compile anew.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, lastScanTime);
    _argIndex = 2;
    // A null filePath is bound as NULL, and filePath = NULL is never true in SQL, so the update
    // then changes no row and returns 0.
    if (filePath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, filePath);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, userId);
    // The arguments are bound before the transaction opens; only the execution sits inside it.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the UPDATE changed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction returns the statement for reuse even when the update threw.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  // Rewrites isNew, fileId, actionNum and inmyfavorite on this user's row(s) with filePath,
  // leaving filePath, fileType, fileWay and both times as they were; returns the count changed, 0
  // when the path is unknown for the user or filePath is null.
  @Override
  public int update(long userId, String filePath, boolean isNew, long fileId, long actionNum,
      int inmyfavorite) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate_1.acquire();
    int _argIndex = 1;
    final int _tmp;
    // isNew travels as 1 or 0, the same encoding the insert uses.
    _tmp = isNew ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, fileId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, actionNum);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, inmyfavorite);
    _argIndex = 5;
    // The path is bound at index 5, after the four SET values, as its placeholder comes fifth in
    // the SQL.
    if (filePath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, filePath);
    }
    _argIndex = 6;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate_1.release(_stmt);
    }
  }

  // Sets inmyfavorite on every row of this user with the given fileId and returns how many
  // changed; two rows sharing fileId 42, for instance, both change and 2 comes back.
  @Override
  public int update(long userId, long fileId, int inmyfavorite) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate_2.acquire();
    int _argIndex = 1;
    // inmyfavorite is bound first because its placeholder is in the SET clause, ahead of the two
    // WHERE values.
    _stmt.bindLong(_argIndex, inmyfavorite);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, fileId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate_2.release(_stmt);
    }
  }

  // Works like the fileId-keyed inmyfavorite update but sets isNew, and the changed-row count is
  // dropped, so the caller cannot tell whether any row matched.
  @Override
  public void updateFile(long userId, long fileId, boolean isNew) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFile.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isNew ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, fileId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      // The count is ignored; a failure still throws and rolls the transaction back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFile.release(_stmt);
    }
  }

  // Empties the table for every user in one transaction.
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Same acquire, run, release pattern as the updates, with nothing to bind.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // Deletes this user's rows whose lastScanTime is not time. Example: a scan at 500 stamps a.doc
  // and b.doc through update(userId, path, 500) while c.doc keeps 400; clear(userId, 500) then
  // deletes only c.doc. Called before the stamping, it would delete every row of the user that
  // carries an older stamp.
  @Override
  public void clear(long userId, long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear_1.acquire();
    int _argIndex = 1;
    // The time goes to the first placeholder and userId to the second, the order they appear in
    // the SQL.
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      // The number of deleted rows is not reported back to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear_1.release(_stmt);
    }
  }

  // Returns all rows of one user, newest changeTime first; an empty list, not null, when the user
  // has none.
  @Override
  public List<LocalFileChoose> queryAllSync(long userId) {
    // The single placeholder takes userId.
    final String _sql = "select * from local_file_choose where userId=?  order by changeTime desc";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for one argument; the release in
    // finally hands it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    // The read runs outside any explicit transaction; false asks Room not to copy the cursor into
    // memory first, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and a missing column throws
      // IllegalArgumentException instead of reading the wrong one. Every query method below
      // repeats this same lookup and row mapping.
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
      // Presized to the cursor's row count so adding rows never grows the list.
      final List<LocalFileChoose> _result = new ArrayList<LocalFileChoose>(_cursor.getCount());
      // One new LocalFileChoose per row, with every column of the table copied into it.
      while(_cursor.moveToNext()) {
        final LocalFileChoose _item;
        _item = new LocalFileChoose();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
        // Any non-zero stored value reads as true, 0 as false.
        _item.isChecked = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _item.fileType = null;
        } else {
          _item.fileType = _cursor.getString(_cursorIndexOfFileType);
        }
        if (_cursor.isNull(_cursorIndexOfFileWay)) {
          _item.fileWay = null;
        } else {
          _item.fileWay = _cursor.getString(_cursorIndexOfFileWay);
        }
        _item.changeTime = _cursor.getLong(_cursorIndexOfChangeTime);
        _item.lastScanTime = _cursor.getLong(_cursorIndexOfLastScanTime);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
        _item.isNew = _tmp_1 != 0;
        _item.fileId = _cursor.getLong(_cursorIndexOfFileId);
        // The userId column is read into the usrId field, the reverse of the insert mapping.
        _item.usrId = _cursor.getLong(_cursorIndexOfUsrId);
        _item.actionNum = _cursor.getLong(_cursorIndexOfActionNum);
        _item.inmyfavorite = _cursor.getInt(_cursorIndexOfInmyfavorite);
        _result.add(_item);
      }
      // Returned before the finally block runs, so the caller gets the list only after the cursor
      // and query are released.
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Rows of one user whose fileWay equals the argument exactly, newest first; a null fileWay gives
  // an empty list, since fileWay = NULL is never true.
  @Override
  public List<LocalFileChoose> queryByFileWay(long userId, String fileWay) {
    // fileWay binds first and userId second, matching the placeholder order.
    final String _sql = "select * from local_file_choose where fileWay=? and userId=? order by changeTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (fileWay == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileWay);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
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
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
        _item.isChecked = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _item.fileType = null;
        } else {
          _item.fileType = _cursor.getString(_cursorIndexOfFileType);
        }
        if (_cursor.isNull(_cursorIndexOfFileWay)) {
          _item.fileWay = null;
        } else {
          _item.fileWay = _cursor.getString(_cursorIndexOfFileWay);
        }
        _item.changeTime = _cursor.getLong(_cursorIndexOfChangeTime);
        _item.lastScanTime = _cursor.getLong(_cursorIndexOfLastScanTime);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
        _item.isNew = _tmp_1 != 0;
        _item.fileId = _cursor.getLong(_cursorIndexOfFileId);
        _item.usrId = _cursor.getLong(_cursorIndexOfUsrId);
        _item.actionNum = _cursor.getLong(_cursorIndexOfActionNum);
        _item.inmyfavorite = _cursor.getInt(_cursorIndexOfInmyfavorite);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Rows of one user whose fileWay is none of the three values listed in the SQL, newest first,
  // the counterpart of calling queryByFileWay with one of those three values.
  @Override
  public List<LocalFileChoose> queryByFileOther(long userId) {
    // NULL NOT IN (...) is not true in SQL, so rows whose fileWay is NULL are left out here as
    // well.
    final String _sql = "select * from local_file_choose where userId=? and fileWay not in ('QQfile_recv','MicroMsg','DingTalk') order by changeTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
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
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
        _item.isChecked = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _item.fileType = null;
        } else {
          _item.fileType = _cursor.getString(_cursorIndexOfFileType);
        }
        if (_cursor.isNull(_cursorIndexOfFileWay)) {
          _item.fileWay = null;
        } else {
          _item.fileWay = _cursor.getString(_cursorIndexOfFileWay);
        }
        _item.changeTime = _cursor.getLong(_cursorIndexOfChangeTime);
        _item.lastScanTime = _cursor.getLong(_cursorIndexOfLastScanTime);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
        _item.isNew = _tmp_1 != 0;
        _item.fileId = _cursor.getLong(_cursorIndexOfFileId);
        _item.usrId = _cursor.getLong(_cursorIndexOfUsrId);
        _item.actionNum = _cursor.getLong(_cursorIndexOfActionNum);
        _item.inmyfavorite = _cursor.getInt(_cursorIndexOfInmyfavorite);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Rows of one user whose fileType contains the argument anywhere, newest first.
  @Override
  public List<LocalFileChoose> queryAllSyncByFileType(long userId, String fileType) {
    // Wrapping the argument in % makes a substring match, so 'doc' matches both 'doc' and 'docx'.
    // SQLite's LIKE ignores ASCII case by default, % and _ inside the argument act as wildcards,
    // and a null argument makes the pattern NULL so no row matches.
    final String _sql = "select * from local_file_choose where userId=? and fileType like '%'||? || '%'  order by changeTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // Here userId takes index 1 and fileType index 2, the order of the placeholders in this SQL.
    if (fileType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileType);
    }
    __db.assertNotSuspendingTransaction();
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
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
        _item.isChecked = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _item.fileType = null;
        } else {
          _item.fileType = _cursor.getString(_cursorIndexOfFileType);
        }
        if (_cursor.isNull(_cursorIndexOfFileWay)) {
          _item.fileWay = null;
        } else {
          _item.fileWay = _cursor.getString(_cursorIndexOfFileWay);
        }
        _item.changeTime = _cursor.getLong(_cursorIndexOfChangeTime);
        _item.lastScanTime = _cursor.getLong(_cursorIndexOfLastScanTime);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
        _item.isNew = _tmp_1 != 0;
        _item.fileId = _cursor.getLong(_cursorIndexOfFileId);
        _item.usrId = _cursor.getLong(_cursorIndexOfUsrId);
        _item.actionNum = _cursor.getLong(_cursorIndexOfActionNum);
        _item.inmyfavorite = _cursor.getInt(_cursorIndexOfInmyfavorite);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Combines the exact fileWay match of queryByFileWay with the fileType substring match, newest
  // first; a null for either string gives an empty list.
  @Override
  public List<LocalFileChoose> queryByFileWayByFileType(long userId, String fileWay,
      String fileType) {
    // Three placeholders: fileWay, userId and fileType, bound in that order below.
    final String _sql = "select * from local_file_choose where fileWay=? and userId=? and fileType like '%'||? || '%'  order by changeTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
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
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
        _item.isChecked = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _item.fileType = null;
        } else {
          _item.fileType = _cursor.getString(_cursorIndexOfFileType);
        }
        if (_cursor.isNull(_cursorIndexOfFileWay)) {
          _item.fileWay = null;
        } else {
          _item.fileWay = _cursor.getString(_cursorIndexOfFileWay);
        }
        _item.changeTime = _cursor.getLong(_cursorIndexOfChangeTime);
        _item.lastScanTime = _cursor.getLong(_cursorIndexOfLastScanTime);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
        _item.isNew = _tmp_1 != 0;
        _item.fileId = _cursor.getLong(_cursorIndexOfFileId);
        _item.usrId = _cursor.getLong(_cursorIndexOfUsrId);
        _item.actionNum = _cursor.getLong(_cursorIndexOfActionNum);
        _item.inmyfavorite = _cursor.getInt(_cursorIndexOfInmyfavorite);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Combines the fileWay exclusion of queryByFileOther with the fileType substring match; rows
  // with a NULL fileWay or a NULL fileType are left out.
  @Override
  public List<LocalFileChoose> queryByFileOtherByFileType(long userId, String fileType) {
    // userId binds to index 1 and fileType to 2; the excluded fileWay values are fixed in the SQL
    // and take no placeholder.
    final String _sql = "select * from local_file_choose where userId=?  and fileType like '%'||? || '%'  and fileWay not in ('QQfile_recv','MicroMsg','DingTalk') order by changeTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (fileType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileType);
    }
    __db.assertNotSuspendingTransaction();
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
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
        _item.isChecked = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _item.fileType = null;
        } else {
          _item.fileType = _cursor.getString(_cursorIndexOfFileType);
        }
        if (_cursor.isNull(_cursorIndexOfFileWay)) {
          _item.fileWay = null;
        } else {
          _item.fileWay = _cursor.getString(_cursorIndexOfFileWay);
        }
        _item.changeTime = _cursor.getLong(_cursorIndexOfChangeTime);
        _item.lastScanTime = _cursor.getLong(_cursorIndexOfLastScanTime);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
        _item.isNew = _tmp_1 != 0;
        _item.fileId = _cursor.getLong(_cursorIndexOfFileId);
        _item.usrId = _cursor.getLong(_cursorIndexOfUsrId);
        _item.actionNum = _cursor.getLong(_cursorIndexOfActionNum);
        _item.inmyfavorite = _cursor.getInt(_cursorIndexOfInmyfavorite);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Unlike queryAllSyncByFileType this matches fileType exactly, so 'doc' does not return 'docx'
  // rows, and with no ORDER BY the row order is whatever SQLite yields.
  @Override
  public List<LocalFileChoose> queryByFileType(long userId, String fileType) {
    // A null fileType binds as NULL and fileType = NULL is never true, so the result is then
    // empty.
    final String _sql = "select * from local_file_choose where fileType=? and userId=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (fileType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileType);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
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
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
        _item.isChecked = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _item.fileType = null;
        } else {
          _item.fileType = _cursor.getString(_cursorIndexOfFileType);
        }
        if (_cursor.isNull(_cursorIndexOfFileWay)) {
          _item.fileWay = null;
        } else {
          _item.fileWay = _cursor.getString(_cursorIndexOfFileWay);
        }
        _item.changeTime = _cursor.getLong(_cursorIndexOfChangeTime);
        _item.lastScanTime = _cursor.getLong(_cursorIndexOfLastScanTime);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
        _item.isNew = _tmp_1 != 0;
        _item.fileId = _cursor.getLong(_cursorIndexOfFileId);
        _item.usrId = _cursor.getLong(_cursorIndexOfUsrId);
        _item.actionNum = _cursor.getLong(_cursorIndexOfActionNum);
        _item.inmyfavorite = _cursor.getInt(_cursorIndexOfInmyfavorite);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // All of this user's rows with the given fileId, in no set order; an empty list when none match.
  @Override
  public List<LocalFileChoose> queryByFileId(long userId, long fileId) {
    // fileId binds to index 1 and userId to index 2.
    final String _sql = "select * from local_file_choose where fileId=? and userId=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fileId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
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
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
        _item.isChecked = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _item.fileType = null;
        } else {
          _item.fileType = _cursor.getString(_cursorIndexOfFileType);
        }
        if (_cursor.isNull(_cursorIndexOfFileWay)) {
          _item.fileWay = null;
        } else {
          _item.fileWay = _cursor.getString(_cursorIndexOfFileWay);
        }
        _item.changeTime = _cursor.getLong(_cursorIndexOfChangeTime);
        _item.lastScanTime = _cursor.getLong(_cursorIndexOfLastScanTime);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
        _item.isNew = _tmp_1 != 0;
        _item.fileId = _cursor.getLong(_cursorIndexOfFileId);
        _item.usrId = _cursor.getLong(_cursorIndexOfUsrId);
        _item.actionNum = _cursor.getLong(_cursorIndexOfActionNum);
        _item.inmyfavorite = _cursor.getInt(_cursorIndexOfInmyfavorite);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No TypeConverters are needed: every field is a primitive, a String, or a boolean mapped inline
  // to an integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
