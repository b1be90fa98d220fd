/*
 * Implements DownLoadInfoDao over a RoomDatabase. insert goes through an insertion adapter, delete
 * and update reuse shared prepared statements, and the two queries build one new DownloadInfo for
 * each cursor row. Each write runs in its own transaction, which commits only when the statement
 * returns without throwing. Statements and cursors are released in finally blocks, so they are
 * freed even when a write or read fails. Bind indexes follow the order of the ? placeholders in
 * each SQL string, so changing a query's columns means renumbering its binds.
 */
package cn.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.db.model.DownloadInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownLoadInfoDao_Impl implements DownLoadInfoDao {
  public final RoomDatabase __db;

  // Writes one DownloadInfo per call with the INSERT statement that createQuery returns; the bind
  // method fills its ten placeholders.
  public final EntityInsertionAdapter<DownloadInfo> __insertionAdapterOfDownloadInfo;

  // A SharedSQLiteStatement compiles its SQL once and hands the statement out through acquire and
  // release, so repeated deletes reuse it.
  public final SharedSQLiteStatement __preparedStmtOfDelete;

  public final SharedSQLiteStatement __preparedStmtOfUpdate;

  public DownLoadInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadInfo = new EntityInsertionAdapter<DownloadInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite picks the row id: a new DownloadInfo
        // with id 0 gets the next id, while one with id 7 is written as 7. OR ABORT makes a
        // conflicting insert throw instead of replacing the row.
        return "INSERT OR ABORT INTO `DownloadInfo` (`id`,`_cur_user_id`,`toPath`,`contentLength`,`createtime`,`creatorName`,`downloadTime`,`state`,`fileName`,`fileIds`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadInfo value) {
        // Positions 1 to 10 follow the column list in the INSERT, so a new field needs both a
        // column name there and a bind here.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.curUserId);
        // Null strings go through bindNull, because bindString does not accept null.
        if (value.toPath == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.toPath);
        }
        stmt.bindLong(4, value.contentLength);
        stmt.bindLong(5, value.createTime);
        if (value.creatorName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.creatorName);
        }
        stmt.bindLong(7, value.downloadTime);
        stmt.bindLong(8, value.state);
        if (value.fileName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.fileName);
        }
        if (value.fileIds == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.fileIds);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from DownloadInfo where _cur_user_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DownloadInfo SET state =? WHERE _cur_user_id=? AND toPath =? ";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DownloadInfo downloadInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadInfo.insert(downloadInfo);
      // Reached only if the insert returns; when it throws, endTransaction rolls the transaction
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final long _cur_user_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, _cur_user_id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends, so the shared statement can be handed to the
      // next caller.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void update(final long _cur_user_id, final int state, final String toPath) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // state is bound first because SET state =? is the first placeholder; the user id goes second
    // and toPath third, unlike the order of the method's parameters.
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, _cur_user_id);
    _argIndex = 3;
    // A null toPath binds NULL, and toPath = NULL is never true, so the update changes no rows.
    if (toPath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, toPath);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public List<DownloadInfo> queryAllSync(final long userId) {
    final String _sql = "select * from DownloadInfo where _cur_user_id=?";
    // The statement comes from Room's pool, sized for one argument, and goes back to it in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // if the table lacks a column, which fails the read instead of filling wrong fields.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCurUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "_cur_user_id");
      final int _cursorIndexOfToPath = CursorUtil.getColumnIndexOrThrow(_cursor, "toPath");
      final int _cursorIndexOfContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "contentLength");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createtime");
      final int _cursorIndexOfCreatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorName");
      final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTime");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFileIds = CursorUtil.getColumnIndexOrThrow(_cursor, "fileIds");
      // Sized from the cursor's row count. The method returns an empty list, not null, when the
      // user has no rows.
      final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadInfo _item;
        _item = new DownloadInfo();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.curUserId = _cursor.getLong(_cursorIndexOfCurUserId);
        // Nullable text columns are checked with isNull, so a NULL stays null in the object.
        if (_cursor.isNull(_cursorIndexOfToPath)) {
          _item.toPath = null;
        } else {
          _item.toPath = _cursor.getString(_cursorIndexOfToPath);
        }
        _item.contentLength = _cursor.getLong(_cursorIndexOfContentLength);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        if (_cursor.isNull(_cursorIndexOfCreatorName)) {
          _item.creatorName = null;
        } else {
          _item.creatorName = _cursor.getString(_cursorIndexOfCreatorName);
        }
        _item.downloadTime = _cursor.getLong(_cursorIndexOfDownloadTime);
        _item.state = _cursor.getInt(_cursorIndexOfState);
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _item.fileName = null;
        } else {
          _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        }
        if (_cursor.isNull(_cursorIndexOfFileIds)) {
          _item.fileIds = null;
        } else {
          _item.fileIds = _cursor.getString(_cursorIndexOfFileIds);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DownloadInfo> queryPathSync(final long userId, final String toPath) {
    final String _sql = "select * from DownloadInfo where _cur_user_id=? AND toPath =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // A null toPath binds NULL, which matches no row, so the result is an empty list.
    if (toPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toPath);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The row-to-object mapping below is the same as in queryAllSync; a change to the
      // DownloadInfo columns must be made in both places.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCurUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "_cur_user_id");
      final int _cursorIndexOfToPath = CursorUtil.getColumnIndexOrThrow(_cursor, "toPath");
      final int _cursorIndexOfContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "contentLength");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createtime");
      final int _cursorIndexOfCreatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorName");
      final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTime");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFileIds = CursorUtil.getColumnIndexOrThrow(_cursor, "fileIds");
      final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadInfo _item;
        _item = new DownloadInfo();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.curUserId = _cursor.getLong(_cursorIndexOfCurUserId);
        if (_cursor.isNull(_cursorIndexOfToPath)) {
          _item.toPath = null;
        } else {
          _item.toPath = _cursor.getString(_cursorIndexOfToPath);
        }
        _item.contentLength = _cursor.getLong(_cursorIndexOfContentLength);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        if (_cursor.isNull(_cursorIndexOfCreatorName)) {
          _item.creatorName = null;
        } else {
          _item.creatorName = _cursor.getString(_cursorIndexOfCreatorName);
        }
        _item.downloadTime = _cursor.getLong(_cursorIndexOfDownloadTime);
        _item.state = _cursor.getInt(_cursorIndexOfState);
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _item.fileName = null;
        } else {
          _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        }
        if (_cursor.isNull(_cursorIndexOfFileIds)) {
          _item.fileIds = null;
        } else {
          _item.fileIds = _cursor.getString(_cursorIndexOfFileIds);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns no type converters, because every mapped field is a primitive or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
