/*
 * Builds the database for PDF records and favorites with Room: createOpenHelper wraps a
 * RoomOpenHelper delegate in a SupportSQLiteOpenHelper made by the configured factory, and the
 * delegate's hooks create, drop, validate and open the pdf_data and tab_favorite tables. onOpen
 * stores the live database in mDatabase and starts invalidation tracking before any user callback
 * runs. The two DAO getters build their implementation lazily, once per database instance, using
 * double-checked locking on volatile fields. No auto-migrations or specs are declared, and each
 * DAO's converter list is reported by getRequiredTypeConverters.
 */
package com.sysalor.datasource.pdf;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.dao.FavoriteDao;
import app.dao.FavoriteDaoImpl;
import app.dao.PdfDataDao;
import app.dao.PdfDataDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import androidx.room.util.TableInfo;

/**
 * Database with two tables, pdf_data and tab_favorite. The CREATE statements in createAllTables, the
 * expected columns in onValidateSchema and the table names in createInvalidationTracker() must all
 * describe the same schema.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Null until the first pdfDataDao() call; volatile so the unlocked null check in pdfDataDao()
  // sees a fully built instance published by another thread.
  public volatile PdfDataDao _pdfDataDao;

  // Cached the same way as _pdfDataDao, filled by favoriteDao().
  public volatile FavoriteDao _favoriteDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 2 given to the Delegate is the schema version; the first hash string passed after the
    // delegate equals the one createAllTables inserts into room_master_table, so a schema change
    // must update both.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must match the TableInfo.Column entries in
        // onValidateSchema, or an existing database fails validation; AUTOINCREMENT keeps SQLite
        // from reusing the id of a deleted row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pdf_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT NOT NULL, `pathUri` TEXT NOT NULL, `pdfPageCount` INTEGER NOT NULL, `pdfThumbnailPath` TEXT NOT NULL, `pdfName` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `hasPwd` INTEGER NOT NULL)");
        // path is the primary key, so a second favorite with the same path conflicts; name is the
        // only nullable column, matching its false notNull flag in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tab_favorite` (`path` TEXT NOT NULL, `name` TEXT, `create_time` INTEGER NOT NULL, `favorite_time` INTEGER NOT NULL, PRIMARY KEY(`path`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row under the fixed id, so running this again overwrites the
        // stored hash instead of adding a row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aab89c381843a81b31b605da2751b5dd')");
      }

      // Drops only the two entity tables, leaving room_master_table in place, then notifies each
      // callback through onDestructiveMigration.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `pdf_data`");
        _db.execSQL("DROP TABLE IF EXISTS `tab_favorite`");
        if (AppDatabase_Impl.this.mCallbacks != null) {
          // The size is read once, so entries added to mCallbacks during the loop are not visited. A
          // null mCallbacks skips the loop.
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Only forwards to the registered callbacks, in list order; table creation happens in
      // createAllTables, not here.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Order: mDatabase is set first, then internalInitInvalidationTracker runs, then each entry
        // of mCallbacks gets onOpen in list order.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops any FTS sync triggers before migration steps run.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the schema found on disk with the one the entities expect.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 8 matches the eight columns; the fourth Column argument is the position in the
        // primary key, 1 for id and 0 for all other columns.
        final HashMap<String, TableInfo.Column> _columnsPdfData = new HashMap<String, TableInfo.Column>(8);
        _columnsPdfData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPdfData.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
        _columnsPdfData.put("pathUri", new TableInfo.Column("pathUri", "TEXT", true, 0, null, 1));
        _columnsPdfData.put("pdfPageCount", new TableInfo.Column("pdfPageCount", "INTEGER", true, 0, null, 1));
        _columnsPdfData.put("pdfThumbnailPath", new TableInfo.Column("pdfThumbnailPath", "TEXT", true, 0, null, 1));
        _columnsPdfData.put("pdfName", new TableInfo.Column("pdfName", "TEXT", true, 0, null, 1));
        _columnsPdfData.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
        _columnsPdfData.put("hasPwd", new TableInfo.Column("hasPwd", "INTEGER", true, 0, null, 1));
        // Empty sets: the expected pdf_data declares no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPdfData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPdfData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPdfData = new TableInfo("pdf_data", _columnsPdfData, _foreignKeysPdfData, _indicesPdfData);
        // TableInfo.read queries the open database for the table as it actually exists on disk.
        final TableInfo _existingPdfData = TableInfo.read(_db, "pdf_data");
        // The first table that differs ends validation, so tab_favorite is checked only when
        // pdf_data matches; the message puts the expected and found descriptions side by side.
        if (! _infoPdfData.equals(_existingPdfData)) {
          return new RoomOpenHelper.ValidationResult(false, "pdf_data(com.sysalor.datasource.pdf.bean.PdfData).\n"
                  + " Expected:\n" + _infoPdfData + "\n"
                  + " Found:\n" + _existingPdfData);
        }
        // Same check for tab_favorite: path holds primary key position 1 and name is the only
        // column with notNull false.
        final HashMap<String, TableInfo.Column> _columnsTabFavorite = new HashMap<String, TableInfo.Column>(4);
        _columnsTabFavorite.put("path", new TableInfo.Column("path", "TEXT", true, 1, null, 1));
        _columnsTabFavorite.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsTabFavorite.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
        _columnsTabFavorite.put("favorite_time", new TableInfo.Column("favorite_time", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTabFavorite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTabFavorite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTabFavorite = new TableInfo("tab_favorite", _columnsTabFavorite, _foreignKeysTabFavorite, _indicesTabFavorite);
        final TableInfo _existingTabFavorite = TableInfo.read(_db, "tab_favorite");
        if (! _infoTabFavorite.equals(_existingTabFavorite)) {
          return new RoomOpenHelper.ValidationResult(false, "tab_favorite(com.sysalor.datasource.pdf.bean.Favorite).\n"
                  + " Expected:\n" + _infoTabFavorite + "\n"
                  + " Found:\n" + _existingTabFavorite);
        }
        // Reached only when both tables compared equal.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "aab89c381843a81b31b605da2751b5dd", "c5340e0c3460089a9cdd79fee496de1f");
    // The RoomOpenHelper built above becomes the helper's callback, and config.name is passed
    // through as the database name.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public androidx.room.InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views, so both maps are empty; the two tracked table names must match
    // the CREATE statements in createAllTables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "pdf_data","tab_favorite");
  }

  @Override
  public PdfDataDao pdfDataDao() {
    // Fast path reads the volatile field without locking; the second null check inside
    // synchronized stops two threads that both saw null from building two instances.
    if (_pdfDataDao != null) {
      return _pdfDataDao;
    } else {
      synchronized(this) {
        if(_pdfDataDao == null) {
          _pdfDataDao = new PdfDataDaoImpl(this);
        }
        return _pdfDataDao;
      }
    }
  }

  @Override
  public FavoriteDao favoriteDao() {
    // Same pattern as pdfDataDao(); both getters lock on this, so their first creations run one at
    // a time.
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDaoImpl(this);
        }
        return _favoriteDao;
      }
    }
  }

  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations; Arrays.asList() with no arguments returns an empty fixed-size list.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // A new empty set on each call, since no AutoMigrationSpec classes are needed.
    final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Type converters required by each DAO.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keys are the DAO interfaces; values come from the static getRequiredConverters of each
    // implementation.
    _typeConvertersMap.put(PdfDataDao.class, PdfDataDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteDao.class, FavoriteDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
