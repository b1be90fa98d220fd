/*
 * Writes MolaMessage rows into the molamessages table through Room, with no read path. One
 * insertion adapter, built in the constructor, binds ten message fields to an INSERT OR REPLACE.
 * Both insert methods run it inside a transaction on the shared database and return row ids.
 */
package com.drarevik.yozocloud.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drarevik.yozocloud.model.file.MolaMessage;

import java.util.Collections;
import java.util.List;

public final class MolaMessageDao_Impl implements MolaMessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MolaMessage> __insertionAdapterOfMolaMessage;

  public MolaMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMolaMessage = new EntityInsertionAdapter<MolaMessage>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a zero id into NULL so the database chooses the key. Other ids are inserted
        // as given, and OR REPLACE drops any row they conflict with.
        return "INSERT OR REPLACE INTO `molamessages` (`id`,`_cur_user_id`,`messageId`,`fileId`,`senderId`,`time`,`msgContent`,`senderName`,`type`,`visibleScope`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MolaMessage value) {
        // Parameters 1 to 10 follow the column order above. The senderId value comes from
        // getUserId and senderName comes from getUsername.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getCurUserId());
        statement.bindLong(3, value.getMsgId());
        statement.bindLong(4, value.getFileId());
        statement.bindLong(5, value.getUserId());
        statement.bindLong(6, value.getTime());
        // The message text and the sender name may be null, and each is bound as NULL when it is.
        if (value.getMessage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getMessage());
        }
        if (value.getUsername() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getUsername());
        }
        statement.bindLong(9, value.getType());
        statement.bindLong(10, value.getVisibleScope());
      }
    };
  }

  @Override
  public Long insert(final MolaMessage molaMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfMolaMessage.insertAndReturnId(molaMessage);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<MolaMessage> molaMessages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All messages are inserted in one transaction, so one failure rolls back the whole batch.
      // The ids follow the list order.
      List<Long> _result = __insertionAdapterOfMolaMessage.insertAndReturnIdsList(molaMessages);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
