/*
 * Writes and reads team member rows, each tied to the current user through _cur_user_id. insertAll
 * pushes a whole list through one insert-or-replace adapter inside a single transaction and
 * returns a row id per item in input order. queryAllSync binds a member id and a user id, rebuilds
 * each row with the no-argument constructor and setters, and keeps NULL text columns as null. Both
 * methods block the calling thread.
 */
package cn.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.db.model.TeamMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TeamMemberDao_Impl implements TeamMemberDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TeamMember> __insertionAdapterOfTeamMember;

  public TeamMemberDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTeamMember = new EntityInsertionAdapter<TeamMember>(__db) {
      @Override
      public String createQuery() {
        // Thirteen placeholders in this column order, which bind must follow; nullif(?, 0) stores
        // an id of 0 as NULL so the database assigns the key, while a nonzero id replaces the row
        // with that key.
        return "INSERT OR REPLACE INTO `teammember` (`id`,`_cur_user_id`,`alias`,`name`,`description`,`memId`,`memberShip`,`mail`,`roleId`,`roleName`,`permission`,`phone`,`registered`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TeamMember value) {
        // Position 1 is the id and 2 the owning user; text columns at 3, 4, 5, 8, 10 and 12 may be
        // bound as NULL, the rest always as integers.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getUserId());
        // Each nullable String is checked first because bindString does not take null; a null
        // alias becomes SQL NULL.
        if (value.getAlias() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAlias());
        }
        if (value.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getName());
        }
        if (value.getDesc() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getDesc());
        }
        statement.bindLong(6, value.getMemberId());
        statement.bindLong(7, value.getMemberShip());
        if (value.getEmail() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getEmail());
        }
        statement.bindLong(9, value.getRoleId());
        if (value.getRoleName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getRoleName());
        }
        statement.bindLong(11, value.getPermission());
        if (value.getPhone() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getPhone());
        }
        statement.bindLong(13, value.getRegistered());
      }
    };
  }

  @Override
  public List<Long> insertAll(final List<TeamMember> teamMembers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list: if any row throws, setTransactionSuccessful is
      // skipped and none is kept. An empty input gives an empty id list.
      List<Long> _result = __insertionAdapterOfTeamMember.insertAndReturnIdsList(teamMembers);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TeamMember> queryAllSync(final long memId, final long userId) {
    final String _sql = "select * from teammember where memId=? and _cur_user_id=?";
    // Pooled query with two argument slots, returned to the pool in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Slot 1 takes memId and slot 2 userId, matching the placeholder order.
    _statement.bindLong(_argIndex, memId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread, without copying the cursor first and without a cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is resolved by name up front; a column absent from the result throws
      // before any row is mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMAppUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "_cur_user_id");
      final int _cursorIndexOfMAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfMName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfMMemId = CursorUtil.getColumnIndexOrThrow(_cursor, "memId");
      final int _cursorIndexOfMMemShip = CursorUtil.getColumnIndexOrThrow(_cursor, "memberShip");
      final int _cursorIndexOfMMail = CursorUtil.getColumnIndexOrThrow(_cursor, "mail");
      final int _cursorIndexOfMRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      final int _cursorIndexOfMRoleName = CursorUtil.getColumnIndexOrThrow(_cursor, "roleName");
      final int _cursorIndexOfMPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
      final int _cursorIndexOfMPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfMRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "registered");
      final List<TeamMember> _result = new ArrayList<TeamMember>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TeamMember _item;
        // Built empty and filled by setters in column order, unlike the search history read, which
        // passes the name to a constructor.
        _item = new TeamMember();
        // id is read with getInt while the user, member, role and permission ids use getLong.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setUserId(_cursor.getLong(_cursorIndexOfMAppUserId));
        final String _tmpMAlias;
        // The same null test repeats for name, description, mail, roleName and phone, so a stored
        // NULL reaches the setter as null.
        if (_cursor.isNull(_cursorIndexOfMAlias)) {
          _tmpMAlias = null;
        } else {
          _tmpMAlias = _cursor.getString(_cursorIndexOfMAlias);
        }
        _item.setAlias(_tmpMAlias);
        final String _tmpMName;
        if (_cursor.isNull(_cursorIndexOfMName)) {
          _tmpMName = null;
        } else {
          _tmpMName = _cursor.getString(_cursorIndexOfMName);
        }
        _item.setName(_tmpMName);
        final String _tmpMDesc;
        if (_cursor.isNull(_cursorIndexOfMDesc)) {
          _tmpMDesc = null;
        } else {
          _tmpMDesc = _cursor.getString(_cursorIndexOfMDesc);
        }
        _item.setDesc(_tmpMDesc);
        _item.setMemberId(_cursor.getLong(_cursorIndexOfMMemId));
        _item.setMemberShip(_cursor.getInt(_cursorIndexOfMMemShip));
        final String _tmpMEmail;
        if (_cursor.isNull(_cursorIndexOfMMail)) {
          _tmpMEmail = null;
        } else {
          _tmpMEmail = _cursor.getString(_cursorIndexOfMMail);
        }
        _item.setEmail(_tmpMEmail);
        _item.setRoleId(_cursor.getLong(_cursorIndexOfMRoleId));
        final String _tmpMRoleName;
        if (_cursor.isNull(_cursorIndexOfMRoleName)) {
          _tmpMRoleName = null;
        } else {
          _tmpMRoleName = _cursor.getString(_cursorIndexOfMRoleName);
        }
        _item.setRoleName(_tmpMRoleName);
        _item.setPermission(_cursor.getLong(_cursorIndexOfMPermission));
        final String _tmpMPhone;
        if (_cursor.isNull(_cursorIndexOfMPhone)) {
          _tmpMPhone = null;
        } else {
          _tmpMPhone = _cursor.getString(_cursorIndexOfMPhone);
        }
        _item.setPhone(_tmpMPhone);
        _item.setRegistered(_cursor.getInt(_cursorIndexOfMRegistered));
        _result.add(_item);
      }
      // No row matching both ids gives an empty list, never null.
      return _result;
    } finally {
      // Cursor closed and pooled query released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
