/*
 * Stores and reads rows of the messagelist table through Room. The constructor builds one
 * insertion adapter that both insert methods share. It maps each MessageInfo field to a positional
 * parameter of an INSERT OR REPLACE, and each write runs inside a transaction on the shared
 * database. queryAllSync returns only the rows owned by one user id and copies each cursor row
 * into a new MessageInfo.
 */
package com.drarevik.yozocloud.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drarevik.yozocloud.model.file.MessageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageInfoDao_Impl implements MessageInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MessageInfo> __insertionAdapterOfMessageInfo;

  public MessageInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageInfo = new EntityInsertionAdapter<MessageInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a zero id into NULL, which leaves the key for the database to choose. Any
        // other id is inserted as given, and OR REPLACE first removes an existing row that
        // conflicts on a key or unique column.
        return "INSERT OR REPLACE INTO `messagelist` (`id`,`_cur_user_id`,`fid`,`unreadCount`,`lastTime`,`type`,`latestMessage`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MessageInfo value) {
        // Indexes 1 to 7 follow the column list of the query above, so a change to either one must
        // keep the two in the same order.
        statement.bindLong(1, value.id);
        statement.bindLong(2, value.curUserId);
        statement.bindLong(3, value.fileId);
        statement.bindLong(4, value.unreadCount);
        statement.bindLong(5, value.latestTime);
        statement.bindLong(6, value.type);
        // The text may be null, so it is bound with bindNull instead of bindString.
        if (value.latestMessageString == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.latestMessageString);
        }
      }
    };
  }

  @Override
  public Long insert(final MessageInfo messageInfo) {
    // This throws if the calling thread is inside a suspending transaction, which must not be
    // mixed with this blocking one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfMessageInfo.insertAndReturnId(messageInfo);
      // If insertAndReturnId throws, this line is skipped and endTransaction in the finally block
      // rolls the write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<MessageInfo> messageInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every row is written in this one transaction, so a failure partway through also drops the
      // rows already inserted. The ids come back in the order of messageInfos.
      List<Long> _result = __insertionAdapterOfMessageInfo.insertAndReturnIdsList(messageInfos);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MessageInfo> queryAllSync(final long userId) {
    final String _sql = "select * from messagelist where _cur_user_id=?";
    // This borrows a pooled query with one argument slot, and release hands it back in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws here
      // instead of the loop reading the wrong field.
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
        _item.id = _cursor.getInt(_cursorIndexOfId);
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
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, and both steps run even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The list is empty because each column is bound and read as a plain number or string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
