/*
 * Writes MolaMessage rows into the molamessages table through Room. The constructor builds one
 * insertion adapter that holds the SQL and binds fields to parameters. Both insert methods run
 * that adapter inside their own transaction on the shared database. Neither method may be called
 * from a suspending transaction, which the database asserts first.
 */
package cn.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.db.model.MolaMessage;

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
        // A zero id is sent as NULL through nullif, so the database assigns the key. OR REPLACE
        // means a row clashing on a key is replaced rather than failing the insert.
        return "INSERT OR REPLACE INTO `molamessages` (`id`,`_cur_user_id`,`messageId`,`fileId`,`senderId`,`time`,`msgContent`,`senderName`,`type`,`visibleScope`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MolaMessage value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getCurUserId());
        statement.bindLong(3, value.getMsgId());
        statement.bindLong(4, value.getFileId());
        statement.bindLong(5, value.getUserId());
        statement.bindLong(6, value.getTime());
        // The two text columns bind NULL for a null field; every other field is bound as a long.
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
      // Returns the new row id. If the insert throws, setTransactionSuccessful is skipped and
      // endTransaction rolls the write back.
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
      // All rows go in one transaction, so a failure on any row leaves none written; ids come back
      // in list order.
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
