package com.sysalor.datasource.pdf;

import b2.j_2;
import b2.k_2;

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

import x1.b0_2;
import x1.p_2;

import z1.g_2;

/**
 * Database with two tables, pdf_data and tab_favorite. The CREATE statements in a, the expected
 * columns in g and the table names in g() must all describe the same schema.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so that a DAO built under the lock in pdfDataDao is seen fully built by threads that
  // read the field without locking.
  public volatile PdfDataDao _pdfDataDao;

  public volatile FavoriteDao _favoriteDao;

  @Override
  public k_2 h(p_2 config) {
    final b0_2 _openCallback = new b0_2(config, new b0_2.a_2(2) {
      @Override
      public void a(j_2 _db) {
        // IF NOT EXISTS lets this run on a file that already has the table without failing or
        // touching its rows.
        _db.j("CREATE TABLE IF NOT EXISTS `pdf_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT NOT NULL, `pathUri` TEXT NOT NULL, `pdfPageCount` INTEGER NOT NULL, `pdfThumbnailPath` TEXT NOT NULL, `pdfName` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `hasPwd` INTEGER NOT NULL)");
        // The primary key is the path itself, so a second favorite for the same path collides
        // instead of adding a row.
        _db.j("CREATE TABLE IF NOT EXISTS `tab_favorite` (`path` TEXT NOT NULL, `name` TEXT, `create_time` INTEGER NOT NULL, `favorite_time` INTEGER NOT NULL, PRIMARY KEY(`path`))");
        _db.j("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with OR REPLACE keeps exactly one row however often this runs. The hash
        // must equal the first string passed with this callback below.
        _db.j("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aab89c381843a81b31b605da2751b5dd')");
      }

      @Override
      public void b(j_2 _db) {
        // IF EXISTS lets this run when a table is absent. All rows in both tables are lost.
        _db.j("DROP TABLE IF EXISTS `pdf_data`");
        _db.j("DROP TABLE IF EXISTS `tab_favorite`");
        if (AppDatabase_Impl.this.h != null) {
          // The size is read once, so entries added to h during the loop are not visited. A null h
          // skips the loop.
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(j_2 _db) {
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(j_2 _db) {
        // Order: a is set first, then v runs, then each entry of h gets c in list order.
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.v(_db);
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(j_2 _db) {
      }

      @Override
      public void f(j_2 _db) {
        z1.c_2.a(_db);
      }

      // Compares the schema found on disk with the one the entities expect.
      @Override
      public b0_2.b_2 g(j_2 _db) {
        // Capacity 8 matches the eight columns. The third argument is true exactly where the
        // CREATE statement says NOT NULL. The fourth is 1 only for the primary key, so id gets
        // (true, 1) and path gets (true, 0).
        final HashMap<String, g_2.a_2> _columnsPdfData = new HashMap<String, g_2.a_2>(8);
        _columnsPdfData.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsPdfData.put("path", new g_2.a_2("path", "TEXT", true, 0, null, 1));
        _columnsPdfData.put("pathUri", new g_2.a_2("pathUri", "TEXT", true, 0, null, 1));
        _columnsPdfData.put("pdfPageCount", new g_2.a_2("pdfPageCount", "INTEGER", true, 0, null, 1));
        _columnsPdfData.put("pdfThumbnailPath", new g_2.a_2("pdfThumbnailPath", "TEXT", true, 0, null, 1));
        _columnsPdfData.put("pdfName", new g_2.a_2("pdfName", "TEXT", true, 0, null, 1));
        _columnsPdfData.put("createTime", new g_2.a_2("createTime", "INTEGER", true, 0, null, 1));
        _columnsPdfData.put("hasPwd", new g_2.a_2("hasPwd", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysPdfData = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesPdfData = new HashSet<g_2.d_2>(0);
        final g_2 _infoPdfData = new g_2("pdf_data", _columnsPdfData, _foreignKeysPdfData, _indicesPdfData);
        final g_2 _existingPdfData = g_2.a(_db, "pdf_data");
        // This returns at the first mismatching table, so tab_favorite is checked only when
        // pdf_data matches.
        if (! _infoPdfData.equals(_existingPdfData)) {
          return new b0_2.b_2(false, "pdf_data(com.sysalor.datasource.pdf.bean.PdfData).\n"
                  + " Expected:\n" + _infoPdfData + "\n"
                  + " Found:\n" + _existingPdfData);
        }
        final HashMap<String, g_2.a_2> _columnsTabFavorite = new HashMap<String, g_2.a_2>(4);
        _columnsTabFavorite.put("path", new g_2.a_2("path", "TEXT", true, 1, null, 1));
        // name is the only nullable column here, matching its lack of NOT NULL in the CREATE
        // statement.
        _columnsTabFavorite.put("name", new g_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsTabFavorite.put("create_time", new g_2.a_2("create_time", "INTEGER", true, 0, null, 1));
        _columnsTabFavorite.put("favorite_time", new g_2.a_2("favorite_time", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysTabFavorite = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesTabFavorite = new HashSet<g_2.d_2>(0);
        final g_2 _infoTabFavorite = new g_2("tab_favorite", _columnsTabFavorite, _foreignKeysTabFavorite, _indicesTabFavorite);
        final g_2 _existingTabFavorite = g_2.a(_db, "tab_favorite");
        if (! _infoTabFavorite.equals(_existingTabFavorite)) {
          return new b0_2.b_2(false, "tab_favorite(com.sysalor.datasource.pdf.bean.Favorite).\n"
                  + " Expected:\n" + _infoTabFavorite + "\n"
                  + " Found:\n" + _existingTabFavorite);
        }
        return new b0_2.b_2(true, null);
      }
    }, "aab89c381843a81b31b605da2751b5dd", "c5340e0c3460089a9cdd79fee496de1f");
    final k_2.b_2 _sqliteConfig = k_2.b_2.a(config.b).c(config.c).b(_openCallback).a();
    final k_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public androidx.room.c_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.c_2(this, _shadowTablesMap, _viewTables, "pdf_data","tab_favorite");
  }

  @Override
  public PdfDataDao pdfDataDao() {
    // Double-checked locking: the unlocked read avoids the lock once the field is set. The second
    // check inside the lock stops two threads from each creating an instance.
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
  public List<y1.b_2> j(Map<Class<? extends y1.a_2>, y1.a_2> autoMigrationSpecsMap) {
    // No entries are returned, whatever map is passed.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends y1.a_2>> o() {
    final HashSet<Class<? extends y1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends y1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  // Type converters required by each DAO.
  @Override
  public Map<Class<?>, List<Class<?>>> p() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PdfDataDao.class, PdfDataDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteDao.class, FavoriteDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
