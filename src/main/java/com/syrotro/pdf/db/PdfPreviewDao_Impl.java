/*
 * Stores and reads PdfPreviewData rows in a Room-managed SQLite table, filtered by file id, file
 * version and orientation flag. Writes go through one insertion adapter and one shared delete
 * statement, both built in the constructor. Reads bind their arguments into pooled RoomSQLiteQuery
 * objects, run them with DBUtil.query, copy each cursor row field by field into a new
 * PdfPreviewData, and close the cursor and release the query in finally. Writes run inside a
 * transaction that commits only if no exception escapes. Orientation is written as 1/0 and read
 * back as nonzero-is-true.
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

import com.syrotro.pdf.model.PdfPreviewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PdfPreviewDao_Impl implements PdfPreviewDao {
  // Database handle used by every method for transactions and queries.
  public final RoomDatabase __db;

  // Holds the insert SQL and the binding of a PdfPreviewData onto it, so both insert overloads
  // share one column mapping.
  public final EntityInsertionAdapter<PdfPreviewData> __insertionAdapterOfPdfPreviewData;

  // Delete-by-file statement. Each acquire must be paired with a release, which clearByFileId does
  // in its finally block.
  public final SharedSQLiteStatement __preparedStmtOfClearByFileId;

  public PdfPreviewDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPdfPreviewData = new EntityInsertionAdapter<PdfPreviewData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL instead of an id of 0, so an object whose id is still 0 does not
        // insert a literal 0 key. OR ABORT makes a constraint conflict fail the statement with an
        // exception.
        return "INSERT OR ABORT INTO `PdfPreviewData` (`id`,`isVertical`,`fileId`,`fileVersion`,`page`,`page2`,`pdfList`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PdfPreviewData value) {
        // Bind indexes 1 to 7 must follow the column order in createQuery; reordering either side
        // silently stores values in the wrong columns.
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // The boolean is stored as 1 or 0, which is what every query binds for isVertical and what
        // the readers turn back into a boolean with != 0.
        _tmp = value.isVertical() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getFileId());
        stmt.bindLong(4, value.getFileVersion());
        stmt.bindLong(5, value.getPage());
        stmt.bindLong(6, value.getPage2());
        // A null pdfList is written as SQL NULL through bindNull rather than passed to bindString.
        // The readers turn that NULL back into null.
        if (value.getPdfList() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPdfList());
        }
      }
    };
    this.__preparedStmtOfClearByFileId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The only placeholder is fileId, so one call removes that file's rows for all versions
        // and both orientations.
        final String _query = "delete from pdfpreviewdata where fileId =?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PdfPreviewData pdfPreviewData) {
    // Refuses to run this blocking call while the thread is inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPdfPreviewData.insert(pdfPreviewData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<PdfPreviewData> pdfPreviewDataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction. If any row aborts, the exception skips the commit
      // flag and none of the list is kept. An empty list commits nothing.
      __insertionAdapterOfPdfPreviewData.insert(pdfPreviewDataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearByFileId(final long fileId) {
    __db.assertNotSuspendingTransaction();
    // fileId is bound before the transaction starts, and the statement stays acquired until after
    // endTransaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearByFileId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, fileId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is returned to the shared slot even
      // when the delete throws.
      __preparedStmtOfClearByFileId.release(_stmt);
    }
  }

  @Override
  public int getListPageSize(final long fileId, final long fileVersion, final boolean isVertical) {
    // Counts the rows for one file, version and orientation. The three arguments bind in
    // placeholder order: fileId, fileVersion, then isVertical as 1/0.
    final String _sql = "select count(1) from pdfPreviewData where fileId=? and fileVersion=? and isVertical=?";
    // The second argument, 3, is the number of placeholders. It must match the bind calls below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fileId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, fileVersion);
    _argIndex = 3;
    final int _tmp;
    _tmp = isVertical ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the query runs to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // A count(1) query returns exactly one row, so this normally yields the count. The else
      // branch returns 0 if the cursor is empty.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query object is released after the cursor closes. It must not be used after
      // this.
      _statement.release();
    }
  }

  // This overload takes isVertical first and adds a page filter. Because the two overloads order
  // their parameters differently, a caller must match the signature, not just the count of
  // arguments.
  @Override
  public int getListPageSize(final boolean isVertical, final long fileId, final long fileVersion,
      final int page) {
    // Counts rows whose page equals the given page. For example, page 2 counts only the rows
    // stored with page = 2 for that file, version and orientation.
    final String _sql = "select count(1) from pdfpreviewdata where fileId=? and fileVersion=? and isVertical=? and page=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fileId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, fileVersion);
    _argIndex = 3;
    final int _tmp;
    _tmp = isVertical ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    _statement.bindLong(_argIndex, page);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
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
  public List<PdfPreviewData> getListWithFileVersion(final boolean isVertical, final long fileId,
      final long fileVersion, final int index) {
    // Reads a fixed window of at most 3 rows starting at offset index. For example, index 6 skips
    // six matching rows and returns the next three, or fewer near the end. With no ORDER BY, the
    // window follows SQLite's return order.
    final String _sql = "select * from pdfpreviewdata where fileId=? and fileVersion=? and isVertical=? limit 3 offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fileId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, fileVersion);
    _argIndex = 3;
    final int _tmp;
    _tmp = isVertical ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    _statement.bindLong(_argIndex, index);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query and reused for every row. A missing
      // column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsVertical = CursorUtil.getColumnIndexOrThrow(_cursor, "isVertical");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfFileVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "fileVersion");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfPage2 = CursorUtil.getColumnIndexOrThrow(_cursor, "page2");
      final int _cursorIndexOfPdfList = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfList");
      // The list is presized from the cursor's row count, so it holds at most the window size.
      final List<PdfPreviewData> _result = new ArrayList<PdfPreviewData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PdfPreviewData _item;
        _item = new PdfPreviewData();
        final int _tmpId;
        // The id is read as an int, matching the int that setId accepts.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final boolean _tmpIsVertical;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVertical);
        _tmpIsVertical = _tmp_1 != 0;
        _item.setVertical(_tmpIsVertical);
        final long _tmpFileId;
        _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
        _item.setFileId(_tmpFileId);
        final long _tmpFileVersion;
        _tmpFileVersion = _cursor.getLong(_cursorIndexOfFileVersion);
        _item.setFileVersion(_tmpFileVersion);
        final int _tmpPage;
        _tmpPage = _cursor.getInt(_cursorIndexOfPage);
        _item.setPage(_tmpPage);
        final int _tmpPage2;
        _tmpPage2 = _cursor.getInt(_cursorIndexOfPage2);
        _item.setPage2(_tmpPage2);
        final String _tmpPdfList;
        // NULL is kept as null rather than read as a string, mirroring the bindNull path on
        // insert.
        if (_cursor.isNull(_cursorIndexOfPdfList)) {
          _tmpPdfList = null;
        } else {
          _tmpPdfList = _cursor.getString(_cursorIndexOfPdfList);
        }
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
  public List<PdfPreviewData> getListWithFileVersion(final boolean isVertical, final long fileId,
      final long fileVersion, final int size, final int index) {
    // Same filter, but the caller chooses the window size. For example, size 5 and index 10 skip
    // ten rows and return up to five. In SQLite a negative limit means no upper bound.
    final String _sql = "select * from pdfpreviewdata where fileId=? and fileVersion=? and isVertical=? limit ? offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fileId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, fileVersion);
    _argIndex = 3;
    final int _tmp;
    _tmp = isVertical ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    // size binds to the LIMIT placeholder (4) and index binds to the OFFSET placeholder (5).
    // Swapping them changes the window rather than failing.
    _statement.bindLong(_argIndex, size);
    _argIndex = 5;
    _statement.bindLong(_argIndex, index);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsVertical = CursorUtil.getColumnIndexOrThrow(_cursor, "isVertical");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfFileVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "fileVersion");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfPage2 = CursorUtil.getColumnIndexOrThrow(_cursor, "page2");
      final int _cursorIndexOfPdfList = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfList");
      final List<PdfPreviewData> _result = new ArrayList<PdfPreviewData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PdfPreviewData _item;
        _item = new PdfPreviewData();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final boolean _tmpIsVertical;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVertical);
        _tmpIsVertical = _tmp_1 != 0;
        _item.setVertical(_tmpIsVertical);
        final long _tmpFileId;
        _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
        _item.setFileId(_tmpFileId);
        final long _tmpFileVersion;
        _tmpFileVersion = _cursor.getLong(_cursorIndexOfFileVersion);
        _item.setFileVersion(_tmpFileVersion);
        final int _tmpPage;
        _tmpPage = _cursor.getInt(_cursorIndexOfPage);
        _item.setPage(_tmpPage);
        final int _tmpPage2;
        _tmpPage2 = _cursor.getInt(_cursorIndexOfPage2);
        _item.setPage2(_tmpPage2);
        final String _tmpPdfList;
        if (_cursor.isNull(_cursorIndexOfPdfList)) {
          _tmpPdfList = null;
        } else {
          _tmpPdfList = _cursor.getString(_cursorIndexOfPdfList);
        }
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
  public List<PdfPreviewData> getListPage(final boolean isVertical, final long fileId,
      final long fileVersion, final int page) {
    // Returns every row stored for one page of one file, version and orientation. It is the
    // row-level counterpart of the four-argument count above.
    final String _sql = "select * from pdfpreviewdata where fileId=? and fileVersion=? and isVertical=? and page=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fileId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, fileVersion);
    _argIndex = 3;
    final int _tmp;
    _tmp = isVertical ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    _statement.bindLong(_argIndex, page);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsVertical = CursorUtil.getColumnIndexOrThrow(_cursor, "isVertical");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfFileVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "fileVersion");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfPage2 = CursorUtil.getColumnIndexOrThrow(_cursor, "page2");
      final int _cursorIndexOfPdfList = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfList");
      // An empty cursor gives an empty list, never null.
      final List<PdfPreviewData> _result = new ArrayList<PdfPreviewData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PdfPreviewData _item;
        _item = new PdfPreviewData();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final boolean _tmpIsVertical;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVertical);
        _tmpIsVertical = _tmp_1 != 0;
        _item.setVertical(_tmpIsVertical);
        final long _tmpFileId;
        _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
        _item.setFileId(_tmpFileId);
        final long _tmpFileVersion;
        _tmpFileVersion = _cursor.getLong(_cursorIndexOfFileVersion);
        _item.setFileVersion(_tmpFileVersion);
        final int _tmpPage;
        _tmpPage = _cursor.getInt(_cursorIndexOfPage);
        _item.setPage(_tmpPage);
        final int _tmpPage2;
        _tmpPage2 = _cursor.getInt(_cursorIndexOfPage2);
        _item.setPage2(_tmpPage2);
        final String _tmpPdfList;
        if (_cursor.isNull(_cursorIndexOfPdfList)) {
          _tmpPdfList = null;
        } else {
          _tmpPdfList = _cursor.getString(_cursorIndexOfPdfList);
        }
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
  public PdfPreviewData getFinallyOne(final boolean isVertical, final long fileId,
      final long fileVersion) {
    // Sorts by page2 from highest to lowest and keeps one row, so the result is the row with the
    // largest page2. With several rows tied at that value, SQLite decides which one is returned.
    final String _sql = "select * from pdfpreviewdata where fileId=? and fileVersion=? and isVertical=? order by page2 desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fileId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, fileVersion);
    _argIndex = 3;
    final int _tmp;
    _tmp = isVertical ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsVertical = CursorUtil.getColumnIndexOrThrow(_cursor, "isVertical");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfFileVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "fileVersion");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfPage2 = CursorUtil.getColumnIndexOrThrow(_cursor, "page2");
      final int _cursorIndexOfPdfList = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfList");
      final PdfPreviewData _result;
      // If no row matches, moveToFirst fails and the method returns null. Callers must handle that
      // case.
      if(_cursor.moveToFirst()) {
        _result = new PdfPreviewData();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final boolean _tmpIsVertical;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVertical);
        _tmpIsVertical = _tmp_1 != 0;
        _result.setVertical(_tmpIsVertical);
        final long _tmpFileId;
        _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
        _result.setFileId(_tmpFileId);
        final long _tmpFileVersion;
        _tmpFileVersion = _cursor.getLong(_cursorIndexOfFileVersion);
        _result.setFileVersion(_tmpFileVersion);
        final int _tmpPage;
        _tmpPage = _cursor.getInt(_cursorIndexOfPage);
        _result.setPage(_tmpPage);
        final int _tmpPage2;
        _tmpPage2 = _cursor.getInt(_cursorIndexOfPage2);
        _result.setPage2(_tmpPage2);
        final String _tmpPdfList;
        if (_cursor.isNull(_cursorIndexOfPdfList)) {
          _tmpPdfList = null;
        } else {
          _tmpPdfList = _cursor.getString(_cursorIndexOfPdfList);
        }
        _result.setPdfList(_tmpPdfList);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every mapped column is a long, int, boolean or String, so no
  // type converter classes are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
