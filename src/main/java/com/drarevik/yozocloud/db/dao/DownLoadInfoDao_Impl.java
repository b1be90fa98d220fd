/*
 * Stores and reads DownloadInfo rows in SQLite through Room's RoomDatabase. The insert adapter and
 * the delete and update statements are built once in the constructor and reused. Each write runs
 * inside its own transaction, and shared statements are released in a finally block. Both queries
 * borrow a pooled RoomSQLiteQuery and map each cursor row by column name onto a new DownloadInfo.
 * They close the cursor and release the query even when mapping throws.
 */
package com.drarevik.yozocloud.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drarevik.yozocloud.model.file.DownloadInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownLoadInfoDao_Impl implements DownLoadInfoDao {
    // The database that every statement and transaction in this class runs against.
    private final RoomDatabase __db;

    // Holds the INSERT text and the binding of a DownloadInfo's fields to its ten placeholders.
    private final EntityInsertionAdapter<DownloadInfo> __insertionAdapterOfDownloadInfo;

    // A shared statement hands out one compiled statement at a time and must be released after
    // each use so later calls can reuse it.
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    private final SharedSQLiteStatement __preparedStmtOfUpdate;

    public DownLoadInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDownloadInfo = new EntityInsertionAdapter<DownloadInfo>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL, so an object with id 0 inserts NULL
                // while id 7 inserts 7. OR ABORT makes a constraint conflict fail the statement
                // instead of replacing the row. The field createTime goes into the column
                // createtime.
                return "INSERT OR ABORT INTO `DownloadInfo` (`id`,`_cur_user_id`,`toPath`,`contentLength`,`createtime`,`creatorName`,`downloadTime`,`state`,`fileName`,`fileIds`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadInfo value) {
                // Indexes 1 to 10 follow the column list in createQuery, so reordering either side
                // means changing the other too.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.curUserId);
                // String fields bind NULL explicitly when null; the numeric fields are primitives
                // and always bind a value.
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
                // Removes every download row of one user.
                return "delete from DownloadInfo where _cur_user_id=?";
            }
        };
        this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The placeholders run state, user id, path, and update binds them in that order.
                return "UPDATE DownloadInfo SET state =? WHERE _cur_user_id=? AND toPath =? ";
            }
        };
    }

    @Override
    public void insert(final DownloadInfo fileInfo) {
        // Room's guard that throws if this blocking call is made while a suspending transaction is
        // open.
        __db.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back before the exception propagates.
        __db.beginTransaction();
        try {
            __insertionAdapterOfDownloadInfo.insert(fileInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final long currUserId) {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in the finally block, so a failing delete
        // still returns the statement for reuse.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, currUserId);
        __db.beginTransaction();
        try {
            // The affected-row count is dropped, so callers cannot tell whether any row was
            // deleted.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public void update(final long currUserId, final int state, final String toPath) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
        int _argIndex = 1;
        // Index 1 is the state, not the user id, because the SET clause comes first in the SQL.
        _stmt.bindLong(_argIndex, state);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, currUserId);
        _argIndex = 3;
        // A null path binds NULL, and in SQL toPath = NULL is never true, so the update then
        // changes no rows.
        if (toPath == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, toPath);
        }
        __db.beginTransaction();
        try {
            // As in delete, the number of updated rows is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdate.release(_stmt);
        }
    }

    @Override
    public List<DownloadInfo> queryAllSync(final long currUserId) {
        final String _sql = "select * from DownloadInfo where _cur_user_id=?";
        // Borrows a pooled query object sized for one argument; the release in the finally block
        // returns it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, currUserId);
        __db.assertNotSuspendingTransaction();
        // Passes no cursor copy and no cancellation signal, so the cursor reads straight from the
        // database.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name, and a missing column throws before any row is read, so a
            // schema without it fails at once instead of mapping wrong data.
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
            // Presized to the row count; with no rows the method returns an empty list, never
            // null.
            final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DownloadInfo _item;
                _item = new DownloadInfo();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.curUserId = _cursor.getLong(_cursorIndexOfCurUserId);
                // Nullable text columns turn SQL NULL into a null field instead of calling
                // getString on it.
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
            // Runs even when mapping throws, closing the cursor and returning the query to the
            // pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DownloadInfo> queryPathSync(final long currUserId, final String toPath) {
        // Uses the same mapping as queryAllSync, narrowed to one path; as in update, a null path
        // matches nothing and yields an empty list.
        final String _sql = "select * from DownloadInfo where _cur_user_id=? AND toPath =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, currUserId);
        _argIndex = 2;
        if (toPath == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, toPath);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            while (_cursor.moveToNext()) {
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

    // Empty because every DownloadInfo column is a primitive or a String that SQLite stores
    // directly.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
