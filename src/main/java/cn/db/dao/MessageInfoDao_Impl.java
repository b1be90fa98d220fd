/*
 * Implements MessageInfoDao over a RoomDatabase. Both inserts go through one adapter whose INSERT
 * OR REPLACE overwrites a row with the same key, each inside its own transaction. The query maps
 * each messagelist row of one user back into a MessageInfo. Column names differ from field names
 * in three places: fid holds fileId, lastTime holds latestTime and latestMessage holds
 * latestMessageString.
 */
package cn.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.db.model.MessageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageInfoDao_Impl implements MessageInfoDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<MessageInfo> __insertionAdapterOfMessageInfo;

  public MessageInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageInfo = new EntityInsertionAdapter<MessageInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes the conflicting row and writes the new one, so a MessageInfo with an
        // existing id of 3 overwrites row 3 instead of failing.
        return "INSERT OR REPLACE INTO `messagelist` (`id`,`_cur_user_id`,`fid`,`unreadCount`,`lastTime`,`type`,`latestMessage`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageInfo value) {
        // The id field is a nullable Long, so a missing id is written as NULL instead of 0.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        stmt.bindLong(2, value.curUserId);
        stmt.bindLong(3, value.fileId);
        stmt.bindLong(4, value.unreadCount);
        stmt.bindLong(5, value.latestTime);
        stmt.bindLong(6, value.type);
        if (value.latestMessageString == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.latestMessageString);
        }
      }
    };
  }

  @Override
  public Long insert(final MessageInfo messageInfo) {
    Long _result;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the row just written.
      _result = __insertionAdapterOfMessageInfo.insertAndReturnId(messageInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<MessageInfo> messageInfo) {
    List<Long> _result;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so an exception on any item rolls back the whole list; the
      // returned ids are in list order.
      _result = __insertionAdapterOfMessageInfo.insertAndReturnIdsList(messageInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MessageInfo> queryAllSync(final long userId) {
    final String _sql = "select * from messagelist where _cur_user_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCurUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "_cur_user_id");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fid");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfLatestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLatestMessageString = CursorUtil.getColumnIndexOrThrow(_cursor, "latestMessage");
      final List<MessageInfo> _result = new ArrayList<MessageInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageInfo _item;
        _item = new MessageInfo();
        // id is read back as null when the column is NULL, keeping the field nullable as it was on
        // insert.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        _item.curUserId = _cursor.getLong(_cursorIndexOfCurUserId);
        _item.fileId = _cursor.getLong(_cursorIndexOfFileId);
        _item.unreadCount = _cursor.getLong(_cursorIndexOfUnreadCount);
        _item.latestTime = _cursor.getLong(_cursorIndexOfLatestTime);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        if (_cursor.isNull(_cursorIndexOfLatestMessageString)) {
          _item.latestMessageString = null;
        } else {
          _item.latestMessageString = _cursor.getString(_cursorIndexOfLatestMessageString);
        }
        _result.add(_item);
      }
      // An empty list, not null, when the user has no rows.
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
