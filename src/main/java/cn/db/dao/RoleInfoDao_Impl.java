/*
 * Stores and reads RoleInfo rows in the roleinfos table through Room. The constructor builds an
 * insertion adapter that maps fields to the nine statement parameters. insertAll writes a list
 * through it in one transaction, and queryAllSync reads the table back by column name into new
 * RoleInfo objects. Both booleans are kept as integers and the two text columns may be null,
 * mapped the same way in each direction.
 */
package cn.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.db.model.RoleInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RoleInfoDao_Impl implements RoleInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RoleInfo> __insertionAdapterOfRoleInfo;

  public RoleInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoleInfo = new EntityInsertionAdapter<RoleInfo>(__db) {
      @Override
      public String createQuery() {
        // A zero rId is sent as NULL so the database assigns it. OR REPLACE overwrites a row that
        // clashes on a key instead of failing.
        return "INSERT OR REPLACE INTO `roleinfos` (`rId`,`_cur_user_id`,`id`,`name`,`description`,`permission`,`forShare`,`forTeamShare`,`roleOrder`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RoleInfo value) {
        statement.bindLong(1, value.rId);
        statement.bindLong(2, value.userId);
        statement.bindLong(3, value.roleId);
        if (value.name == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.name);
        }
        if (value.desc == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.desc);
        }
        statement.bindLong(6, value.permission);
        // The flags are stored as 1 for true and 0 for false.
        final int _tmp;
        _tmp = value.forShare ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.forTeamShare ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        statement.bindLong(9, value.roleOrder);
      }
    };
  }

  @Override
  public List<Long> insertAll(final List<RoleInfo> roleInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction. A throw on any row skips
      // setTransactionSuccessful, so endTransaction rolls all of it back.
      List<Long> _result = __insertionAdapterOfRoleInfo.insertAndReturnIdsList(roleInfos);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RoleInfo> queryAllSync() {
    final String _sql = "select * from roleinfos";
    // The query takes no bind arguments, hence a count of zero. The pooled statement is released
    // in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. A missing column throws here
      // rather than reading wrong data.
      final int _cursorIndexOfRId = CursorUtil.getColumnIndexOrThrow(_cursor, "rId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "_cur_user_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
      final int _cursorIndexOfForShare = CursorUtil.getColumnIndexOrThrow(_cursor, "forShare");
      final int _cursorIndexOfForTeamShare = CursorUtil.getColumnIndexOrThrow(_cursor, "forTeamShare");
      final int _cursorIndexOfRoleOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "roleOrder");
      final List<RoleInfo> _result = new ArrayList<RoleInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoleInfo _item;
        _item = new RoleInfo();
        _item.rId = _cursor.getInt(_cursorIndexOfRId);
        _item.userId = _cursor.getLong(_cursorIndexOfUserId);
        _item.roleId = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _item.desc = null;
        } else {
          _item.desc = _cursor.getString(_cursorIndexOfDesc);
        }
        _item.permission = _cursor.getLong(_cursorIndexOfPermission);
        // Any nonzero value reads as true, so a stored 2 still gives forShare true.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfForShare);
        _item.forShare = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfForTeamShare);
        _item.forTeamShare = _tmp_1 != 0;
        _item.roleOrder = _cursor.getInt(_cursorIndexOfRoleOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement run even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Room needs no type converters for this DAO.
    return Collections.emptyList();
  }
}
