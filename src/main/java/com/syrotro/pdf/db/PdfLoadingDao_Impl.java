/*
 * Runs the SQL declared by PdfLoadingDao against the RoomDatabase it is given. Inserts go through
 * an insertion adapter, the update and the delete through reusable shared statements, and reads
 * through pooled queries whose rows are mapped one by one into PdfLoadingData. Each write runs
 * inside its own transaction on that database. Statements and cursors acquired here are released
 * in finally blocks, so pooled objects are returned even when SQLite throws.
 */
package com.syrotro.pdf.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syrotro.pdf.model.PdfLoadingData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PdfLoadingDao_Impl implements PdfLoadingDao {
  // Database that every query and transaction here runs on; PdfDataBase_Impl passes in itself.
  public final RoomDatabase __db;

  // Binds and runs the INSERT for both the single-entity and the list overloads.
  public final EntityInsertionAdapter<PdfLoadingData> __insertionAdapterOfPdfLoadingData;

  // Shared statements are compiled once and reused: acquire hands out the cached statement and
  // release returns it, so every acquire must be paired with a release.
  public final SharedSQLiteStatement __preparedStmtOfUpdatePdfLoadingDataByPage;

  public final SharedSQLiteStatement __preparedStmtOfClearByFileId;

  public PdfLoadingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPdfLoadingData = new EntityInsertionAdapter<PdfLoadingData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next autoincrement value.
        // An entity with id 0 gets a fresh id, and one with id 5 is stored as 5. OR ABORT makes a
        // clashing id throw instead of replacing the existing row.
        return "INSERT OR ABORT INTO `PdfLoadingData` (`id`,`page`,`totalPage`,`fileId`,`fileVersion`,`pdfList`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PdfLoadingData value) {
        // Bind positions 1 to 6 follow the column list in the INSERT text; reordering either one
        // breaks the mapping.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPage());
        stmt.bindLong(3, value.getTotalPage());
        stmt.bindLong(4, value.getFileId());
        stmt.bindLong(5, value.getFileVersion());
        // pdfList is the one nullable column, so a null value is bound as SQL NULL rather than
        // passed to bindString.
        if (value.getPdfList() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPdfList());
        }
      }
    };
    this.__preparedStmtOfUpdatePdfLoadingDataByPage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update pdfLoadingData set pdfList=? where fileId=? and fileVersion=? and page=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearByFileId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from pdfLoadingData where fileId =?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PdfLoadingData pdfLoadingData) {
    // Rejects calls made inside a suspending transaction; the insert then runs in its own
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPdfLoadingData.insert(pdfLoadingData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<PdfLoadingData> pdfLoadingDataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All list items are inserted in one transaction: if any insert aborts, endTransaction runs
      // without the success flag and rolls back every row of the list.
      __insertionAdapterOfPdfLoadingData.insert(pdfLoadingDataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updatePdfLoadingDataByPage(final long fileId, final long fileVersion, final int page,
      final String pdfParagraphData) {
    __db.assertNotSuspendingTransaction();
    // Bind indexes follow the SQL text, where pdfList comes first and page last, not the order of
    // the Java arguments.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePdfLoadingDataByPage.acquire();
    if (pdfParagraphData == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, pdfParagraphData);
    }
    _stmt.bindLong(2, fileId);
    _stmt.bindLong(3, fileVersion);
    _stmt.bindLong(4, page);
    __db.beginTransaction();
    try {
      // Returns the count of rows changed; 0 means no row had this file, version and page.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, even on failure, so it can be handed
      // out again.
      __preparedStmtOfUpdatePdfLoadingDataByPage.release(_stmt);
    }
  }

  @Override
  public void clearByFileId(final long fileId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearByFileId.acquire();
    _stmt.bindLong(1, fileId);
    __db.beginTransaction();
    try {
      // Deletes the file's rows for every version; the returned row count is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearByFileId.release(_stmt);
    }
  }

  @Override
  public int getListPageSize(final long fileId, final long fileVersion) {
    final String _sql = "select count(1) from pdfLoadingData where fileId=? and fileVersion=?";
    // Pooled query with two bind slots; it is released in the finally block after the cursor
    // closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fileId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, fileVersion);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(1) returns one row, so the fallback of 0 covers only a cursor that has no rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PdfLoadingData> getPdfLoadingData(final long fileId, final long fileVersion) {
    final String _sql = "select * from pdfLoadingData where fileId=? and fileVersion=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fileId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, fileVersion);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name; a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfTotalPage = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPage");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfFileVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "fileVersion");
      final int _cursorIndexOfPdfList = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfList");
      // The list is presized from the cursor's row count; when nothing matches, the result is an
      // empty list, not null.
      final List<PdfLoadingData> _result = new ArrayList<PdfLoadingData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PdfLoadingData _item;
        final String _tmpPdfList;
        // A NULL pdfList stays null rather than becoming an empty string.
        if (_cursor.isNull(_cursorIndexOfPdfList)) {
          _tmpPdfList = null;
        } else {
          _tmpPdfList = _cursor.getString(_cursorIndexOfPdfList);
        }
        _item = new PdfLoadingData();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setPage(_cursor.getInt(_cursorIndexOfPage));
        _item.setTotalPage(_cursor.getInt(_cursorIndexOfTotalPage));
        _item.setFileId(_cursor.getLong(_cursorIndexOfFileId));
        _item.setFileVersion(_cursor.getLong(_cursorIndexOfFileVersion));
        _item.setPdfList(_tmpPdfList);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PdfLoadingData> getPdfLoadingDataByPage(final long fileId, final long fileVersion,
      final int page) {
    // Same mapping as getPdfLoadingData, with page as a third filter. The schema defines no unique
    // index on file, version and page, so more than one row can come back.
    final String _sql = "select * from pdfLoadingData where fileId=? and fileVersion=? and page=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fileId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, fileVersion);
    _argIndex = 3;
    _statement.bindLong(_argIndex, page);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfTotalPage = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPage");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfFileVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "fileVersion");
      final int _cursorIndexOfPdfList = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfList");
      final List<PdfLoadingData> _result = new ArrayList<PdfLoadingData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PdfLoadingData _item;
        final String _tmpPdfList;
        if (_cursor.isNull(_cursorIndexOfPdfList)) {
          _tmpPdfList = null;
        } else {
          _tmpPdfList = _cursor.getString(_cursorIndexOfPdfList);
        }
        _item = new PdfLoadingData();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setPage(_cursor.getInt(_cursorIndexOfPage));
        _item.setTotalPage(_cursor.getInt(_cursorIndexOfTotalPage));
        _item.setFileId(_cursor.getLong(_cursorIndexOfFileId));
        _item.setFileVersion(_cursor.getLong(_cursorIndexOfFileVersion));
        _item.setPdfList(_tmpPdfList);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // PdfLoadingData is bound as longs and a String, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
