/*
 * Implements the abstract database: it supplies the SQLite open helper whose callback creates,
 * drops, validates and opens the two tables, the invalidation tracker that watches them, a routine
 * that clears both tables, and lazily built DAO instances. When the file is opened, RoomOpenHelper
 * calls the delegate: createAllTables on a fresh file, onValidateSchema to compare the live schema
 * with the expected columns, then onOpen, which records the database and starts change tracking
 * before any listener callbacks run. Both DAO accessors lock on the same instance, so each DAO is
 * created at most once per database object.
 */
package com.syrotro.pdf.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PdfDataBase_Impl extends PdfDataBase {
  // Cached DAO, written once under the instance lock; volatile so a thread that reads it as
  // non-null also sees a fully built object.
  public volatile PdfPreviewDao _pdfPreviewDao;

  public volatile PdfLoadingDao _pdfLoadingDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the @Database version; the two trailing strings are passed to
    // RoomOpenHelper to compare with the hash stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must agree with onValidateSchema below, or opening
        // an existing file fails validation; pdfList is the only column allowed to hold NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PdfPreviewData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isVertical` INTEGER NOT NULL, `fileId` INTEGER NOT NULL, `fileVersion` INTEGER NOT NULL, `page` INTEGER NOT NULL, `page2` INTEGER NOT NULL, `pdfList` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PdfLoadingData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `page` INTEGER NOT NULL, `totalPage` INTEGER NOT NULL, `fileId` INTEGER NOT NULL, `fileVersion` INTEGER NOT NULL, `pdfList` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema hash in row 42 so a later open can read it back; INSERT OR REPLACE
        // keeps a single row however often the tables are created.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c3fd6bf553c8518db5e5c15832c569bc')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `PdfPreviewData`");
        _db.execSQL("DROP TABLE IF EXISTS `PdfLoadingData`");
        // Listeners are told that the tables were dropped and their data lost; the null check
        // covers a database with no callback list.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and change tracking is started before the listener onOpen callbacks
        // run, so those callbacks see an open, tracked database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops the sync triggers of any FTS tables before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file; the first mismatch returns a failed result whose message prints both
        // shapes, and opening fails.
        final HashMap<String, TableInfo.Column> _columnsPdfPreviewData = new HashMap<String, TableInfo.Column>(7);
        // Arguments are name, SQL type, notNull, primary-key position (1 for id, 0 for columns
        // outside the key), default value and origin; a map capacity of 7 fits the seven columns.
        _columnsPdfPreviewData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdfPreviewData.put("isVertical", new TableInfo.Column("isVertical", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdfPreviewData.put("fileId", new TableInfo.Column("fileId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdfPreviewData.put("fileVersion", new TableInfo.Column("fileVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdfPreviewData.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdfPreviewData.put("page2", new TableInfo.Column("page2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // false marks pdfList as nullable, matching the TEXT column created without NOT NULL.
        _columnsPdfPreviewData.put("pdfList", new TableInfo.Column("pdfList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPdfPreviewData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPdfPreviewData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPdfPreviewData = new TableInfo("PdfPreviewData", _columnsPdfPreviewData, _foreignKeysPdfPreviewData, _indicesPdfPreviewData);
        final TableInfo _existingPdfPreviewData = TableInfo.read(_db, "PdfPreviewData");
        if (! _infoPdfPreviewData.equals(_existingPdfPreviewData)) {
          return new RoomOpenHelper.ValidationResult(false, "PdfPreviewData(com.syrotro.pdf.model.PdfPreviewData).\n"
                  + " Expected:\n" + _infoPdfPreviewData + "\n"
                  + " Found:\n" + _existingPdfPreviewData);
        }
        // Same check for the loading table, which has six columns.
        final HashMap<String, TableInfo.Column> _columnsPdfLoadingData = new HashMap<String, TableInfo.Column>(6);
        _columnsPdfLoadingData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdfLoadingData.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdfLoadingData.put("totalPage", new TableInfo.Column("totalPage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdfLoadingData.put("fileId", new TableInfo.Column("fileId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdfLoadingData.put("fileVersion", new TableInfo.Column("fileVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdfLoadingData.put("pdfList", new TableInfo.Column("pdfList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPdfLoadingData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPdfLoadingData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPdfLoadingData = new TableInfo("PdfLoadingData", _columnsPdfLoadingData, _foreignKeysPdfLoadingData, _indicesPdfLoadingData);
        final TableInfo _existingPdfLoadingData = TableInfo.read(_db, "PdfLoadingData");
        if (! _infoPdfLoadingData.equals(_existingPdfLoadingData)) {
          return new RoomOpenHelper.ValidationResult(false, "PdfLoadingData(com.syrotro.pdf.model.PdfLoadingData).\n"
                  + " Expected:\n" + _infoPdfLoadingData + "\n"
                  + " Found:\n" + _existingPdfLoadingData);
        }
        // Both tables matched, so the open can proceed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c3fd6bf553c8518db5e5c15832c569bc", "0178075c4a212f5110a7fffa75d84ca2");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the builder's configuration opens the file named DB_NAME with the callback
    // above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps stay empty and only the two entity
    // tables are watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PdfPreviewData","PdfLoadingData");
  }

  @Override
  public void clearAllTables() {
    // Applies Room's check on main-thread access; PdfDataBase builds this database with
    // allowMainThreadQueries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PdfPreviewData`");
      _db.execSQL("DELETE FROM `PdfLoadingData`");
      super.setTransactionSuccessful();
    } finally {
      // Cleanup runs even if a delete throws: the transaction ends first, then a full WAL
      // checkpoint writes changes into the main file, and that query's cursor is closed at once.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction held by
      // the caller is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs;
    // PdfLoadingDao_Impl returns an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PdfPreviewDao.class, PdfPreviewDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PdfLoadingDao.class, PdfLoadingDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public PdfPreviewDao pdfPreviewDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check under
    // the lock stops two threads that both saw null from building two DAOs.
    if (_pdfPreviewDao != null) {
      return _pdfPreviewDao;
    } else {
      synchronized(this) {
        if(_pdfPreviewDao == null) {
          _pdfPreviewDao = new PdfPreviewDao_Impl(this);
        }
        return _pdfPreviewDao;
      }
    }
  }

  @Override
  public PdfLoadingDao pdfLoadingDao() {
    // Same lazy pattern as pdfPreviewDao, using the same lock.
    if (_pdfLoadingDao != null) {
      return _pdfLoadingDao;
    } else {
      synchronized(this) {
        if(_pdfLoadingDao == null) {
          _pdfLoadingDao = new PdfLoadingDao_Impl(this);
        }
        return _pdfLoadingDao;
      }
    }
  }
}
