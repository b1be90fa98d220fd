/*
 * Runs the search history operations against a RoomDatabase. The constructor prepares an insert
 * adapter and one shared DELETE once. insert and delete then bind their arguments and write inside
 * a transaction, while queryAllSync reads through a pooled query and maps each cursor row back
 * into a SearchHistoryInfo. Every method is blocking and first checks that it is not inside a
 * suspending transaction.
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

import cn.db.model.SearchHistoryInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of SearchHistoryInfoDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryInfoDao_Impl implements SearchHistoryInfoDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<SearchHistoryInfo> __insertionAdapterOfSearchHistoryInfo;

  // One compiled DELETE reused across calls through acquire and release.
  public final SharedSQLiteStatement __preparedStmtOfDelete;

  public SearchHistoryInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistoryInfo = new EntityInsertionAdapter<SearchHistoryInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL so the database picks the key; a nonzero id, say
        // 7, replaces the row with key 7.
        return "INSERT OR REPLACE INTO `SearchHistoryInfo` (`id`,`_cur_user_id`,`HistoryName`,`HistoryTime`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryInfo value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.curUserId);
        // A null name is bound as SQL NULL, since bindString does not take null.
        if (value.historyName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.historyName);
        }
        stmt.bindLong(4, value.historyTime);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from SearchHistoryInfo where _cur_user_id=?";
        return _query;
      }
    };
  }

  @Override
  public Long insert(final SearchHistoryInfo searchHistoryInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSearchHistoryInfo.insertAndReturnId(searchHistoryInfo);
      // Without this mark endTransaction rolls back, so an exception from the adapter leaves no
      // row written.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final long userId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared statement; the finally block hands it back so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      // The affected count is ignored, so deleting for a user with no rows is a quiet no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<SearchHistoryInfo> queryAllSync(final long userId) {
    final String _sql = "select * from SearchHistoryInfo where _cur_user_id=? order by HistoryTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    // Reads on the calling thread, without copying the cursor first and without a cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCurUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "_cur_user_id");
      final int _cursorIndexOfHistoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "HistoryName");
      final int _cursorIndexOfHistoryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "HistoryTime");
      // No matching rows give an empty list, never null.
      final List<SearchHistoryInfo> _result = new ArrayList<SearchHistoryInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistoryInfo _item;
        final String _tmpHistoryName;
        if (_cursor.isNull(_cursorIndexOfHistoryName)) {
          _tmpHistoryName = null;
        } else {
          _tmpHistoryName = _cursor.getString(_cursorIndexOfHistoryName);
        }
        // Only the name goes through the constructor; id, user and time are assigned afterwards.
        _item = new SearchHistoryInfo(_tmpHistoryName);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.curUserId = _cursor.getLong(_cursorIndexOfCurUserId);
        _item.historyTime = _cursor.getLong(_cursorIndexOfHistoryTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
