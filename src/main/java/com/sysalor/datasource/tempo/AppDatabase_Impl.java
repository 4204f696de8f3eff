/*
 * Defines a database of four tables, tab_material, tab_history, tab_collect and tab_work, built
 * through method h: it creates a b0_2 around an anonymous b0_2.a_2 whose hooks hold the schema,
 * then builds a k_2.b_2 from fields of config and passes it to config.a.a, returning the resulting
 * k_2. The schema is written three times, as CREATE strings in hook a, as expected columns in hook
 * g, and as table names in method g(), and the three must agree. Hook d assigns the handle to
 * field a and calls v before looping over the indexable field h; the other hooks either loop over
 * h or call z1.c_2.a.
 */
package com.sysalor.datasource.tempo;

import b2.j_2;
import b2.k_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tempo.list.CollectList;
import tempodao.CollectListImpl;
import tempo.list.HistoryList;
import tempodao.HistoryListImpl;
import tempo.list.MaterialItemList;
import tempodao.MaterialItemListImpl;
import tempo.list.WorkList;
import tempodao.WorkListImpl;

import x1.b0_2;
import x1.p_2;

import z1.g_2;

/**
 * Subclass of AppDatabase whose overrides build each result fresh on every call; the only state
 * touched is fields a and h, which this class does not declare.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Nothing is cached, so each call builds a new b0_2 and a new helper from config.
  @Override
  public k_2 h(p_2 config) {
    // The 1 goes to b0_2.a_2 and the two hash strings after the anonymous class go to b0_2; the
    // first string equals the value hook a inserts into room_master_table, so a change to either
    // must be made in both.
    final b0_2 _openCallback = new b0_2(config, new b0_2.a_2(1) {
      @Override
      public void a(j_2 _db) {
        // tab_material has 39 columns keyed on id without AUTOINCREMENT; every NOT NULL here must
        // match a true notNull flag in hook g, and is_music and material_creator_id are the only
        // nullable INTEGER columns.
        _db.j("CREATE TABLE IF NOT EXISTS `tab_material` (`id` INTEGER NOT NULL, `material_name` TEXT, `material_paper` TEXT, `material_detail` TEXT, `material_icon` TEXT, `material_pic` TEXT, `down_zip_url` TEXT, `preview_video` TEXT, `ka_dian_preview_video` TEXT, `icon_w` INTEGER NOT NULL, `icon_h` INTEGER NOT NULL, `material_type` INTEGER NOT NULL, `music_type` INTEGER NOT NULL, `music_id` TEXT, `pip_time` TEXT, `clip_num` INTEGER NOT NULL, `clip_str` TEXT, `render_type` INTEGER NOT NULL, `dynamic_name` TEXT, `dynamic_w` INTEGER NOT NULL, `dynamic_h` INTEGER NOT NULL, `clip_type` INTEGER NOT NULL, `gp_item_id` TEXT, `is_free` INTEGER NOT NULL, `is_hot` INTEGER NOT NULL, `is_music` INTEGER, `is_new` INTEGER NOT NULL, `is_pro` INTEGER NOT NULL, `keying_type` INTEGER NOT NULL, `material_pic_2` TEXT, `pub_time` TEXT, `ver_code` INTEGER NOT NULL, `ver_update_lmt` TEXT, `material_creator_id` INTEGER, `source_platform` TEXT, `creator_name` TEXT, `main_page` TEXT, `head_portrait` TEXT, `platform_logo` TEXT, PRIMARY KEY(`id`))");
        // tab_history and tab_work use AUTOINCREMENT, so SQLite never hands out the id of a
        // deleted row again.
        _db.j("CREATE TABLE IF NOT EXISTS `tab_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `time` INTEGER NOT NULL)");
        // tab_collect is keyed on id alone, so it holds at most one row per id.
        _db.j("CREATE TABLE IF NOT EXISTS `tab_collect` (`id` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.j("CREATE TABLE IF NOT EXISTS `tab_work` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT NOT NULL, `modelFirstFrame` TEXT, `time` INTEGER NOT NULL)");
        _db.j("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE leaves one row under the fixed id, overwriting any hash stored
        // earlier.
        _db.j("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '90deb25b92d74e30d3a620dd90b0d312')");
      }

      // Drops the four entity tables, but not room_master_table, then calls b on each entry of h.
      @Override
      public void b(j_2 _db) {
        _db.j("DROP TABLE IF EXISTS `tab_material`");
        _db.j("DROP TABLE IF EXISTS `tab_history`");
        _db.j("DROP TABLE IF EXISTS `tab_collect`");
        _db.j("DROP TABLE IF EXISTS `tab_work`");
        if (AppDatabase_Impl.this.h != null) {
          // The size is read before the loop, so entries added to h meanwhile are not visited; a
          // null h skips the loop.
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      // Only loops over h, calling a on each entry in index order.
      @Override
      public void c(j_2 _db) {
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      // Order as written: field a already holds _db when v runs and when each entry of h receives
      // c.
      @Override
      public void d(j_2 _db) {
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
        // Capacity 39 matches the tab_material columns; each g_2.a_2 takes the column name, type,
        // a notNull flag, a primary-key position (1 for id, 0 elsewhere), null and 1, and the
        // flags mirror NOT NULL in the CREATE string of hook a.
        final HashMap<String, g_2.a_2> _columnsTabMaterial = new HashMap<String, g_2.a_2>(39);
        _columnsTabMaterial.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsTabMaterial.put("material_name", new g_2.a_2("material_name", "TEXT", false, 0, null, 1));
        _columnsTabMaterial.put("material_paper", new g_2.a_2("material_paper", "TEXT", false, 0, null, 1));
        _columnsTabMaterial.put("material_detail", new g_2.a_2("material_detail", "TEXT", false, 0, null, 1));
        _columnsTabMaterial.put("material_icon", new g_2.a_2("material_icon", "TEXT", false, 0, null, 1));
        _columnsTabMaterial.put("material_pic", new g_2.a_2("material_pic", "TEXT", false, 0, null, 1));
        _columnsTabMaterial.put("down_zip_url", new g_2.a_2("down_zip_url", "TEXT", false, 0, null, 1));
        _columnsTabMaterial.put("preview_video", new g_2.a_2("preview_video", "TEXT", false, 0, null, 1));
        _columnsTabMaterial.put("ka_dian_preview_video", new g_2.a_2("ka_dian_preview_video", "TEXT", false, 0, null, 1));
        _columnsTabMaterial.put("icon_w", new g_2.a_2("icon_w", "INTEGER", true, 0, null, 1));
        _columnsTabMaterial.put("icon_h", new g_2.a_2("icon_h", "INTEGER", true, 0, null, 1));
        _columnsTabMaterial.put("material_type", new g_2.a_2("material_type", "INTEGER", true, 0, null, 1));
        _columnsTabMaterial.put("music_type", new g_2.a_2("music_type", "INTEGER", true, 0, null, 1));
        _columnsTabMaterial.put("music_id", new g_2.a_2("music_id", "TEXT", false, 0, null, 1));
        _columnsTabMaterial.put("pip_time", new g_2.a_2("pip_time", "TEXT", false, 0, null, 1));
        _columnsTabMaterial.put("clip_num", new g_2.a_2("clip_num", "INTEGER", true, 0, null, 1));
        _columnsTabMaterial.put("clip_str", new g_2.a_2("clip_str", "TEXT", false, 0, null, 1));
        _columnsTabMaterial.put("render_type", new g_2.a_2("render_type", "INTEGER", true, 0, null, 1));
        _columnsTabMaterial.put("dynamic_name", new g_2.a_2("dynamic_name", "TEXT", false, 0, null, 1));
        _columnsTabMaterial.put("dynamic_w", new g_2.a_2("dynamic_w", "INTEGER", true, 0, null, 1));
        _columnsTabMaterial.put("dynamic_h", new g_2.a_2("dynamic_h", "INTEGER", true, 0, null, 1));
        _columnsTabMaterial.put("clip_type", new g_2.a_2("clip_type", "INTEGER", true, 0, null, 1));
        _columnsTabMaterial.put("gp_item_id", new g_2.a_2("gp_item_id", "TEXT", false, 0, null, 1));
        _columnsTabMaterial.put("is_free", new g_2.a_2("is_free", "INTEGER", true, 0, null, 1));
        _columnsTabMaterial.put("is_hot", new g_2.a_2("is_hot", "INTEGER", true, 0, null, 1));
        // is_music has notNull false, matching the missing NOT NULL on that column in the CREATE
        // string.
        _columnsTabMaterial.put("is_music", new g_2.a_2("is_music", "INTEGER", false, 0, null, 1));
        _columnsTabMaterial.put("is_new", new g_2.a_2("is_new", "INTEGER", true, 0, null, 1));
        _columnsTabMaterial.put("is_pro", new g_2.a_2("is_pro", "INTEGER", true, 0, null, 1));
        _columnsTabMaterial.put("keying_type", new g_2.a_2("keying_type", "INTEGER", true, 0, null, 1));
        _columnsTabMaterial.put("material_pic_2", new g_2.a_2("material_pic_2", "TEXT", false, 0, null, 1));
        _columnsTabMaterial.put("pub_time", new g_2.a_2("pub_time", "TEXT", false, 0, null, 1));
        _columnsTabMaterial.put("ver_code", new g_2.a_2("ver_code", "INTEGER", true, 0, null, 1));
        _columnsTabMaterial.put("ver_update_lmt", new g_2.a_2("ver_update_lmt", "TEXT", false, 0, null, 1));
        _columnsTabMaterial.put("material_creator_id", new g_2.a_2("material_creator_id", "INTEGER", false, 0, null, 1));
        _columnsTabMaterial.put("source_platform", new g_2.a_2("source_platform", "TEXT", false, 0, null, 1));
        _columnsTabMaterial.put("creator_name", new g_2.a_2("creator_name", "TEXT", false, 0, null, 1));
        _columnsTabMaterial.put("main_page", new g_2.a_2("main_page", "TEXT", false, 0, null, 1));
        _columnsTabMaterial.put("head_portrait", new g_2.a_2("head_portrait", "TEXT", false, 0, null, 1));
        _columnsTabMaterial.put("platform_logo", new g_2.a_2("platform_logo", "TEXT", false, 0, null, 1));
        // Empty sets: no foreign keys or indices are expected on tab_material.
        final HashSet<g_2.b_2> _foreignKeysTabMaterial = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesTabMaterial = new HashSet<g_2.d_2>(0);
        final g_2 _infoTabMaterial = new g_2("tab_material", _columnsTabMaterial, _foreignKeysTabMaterial, _indicesTabMaterial);
        // g_2.a receives the handle and the table name, and its result is compared with the
        // expected g_2 through equals; the first unequal table returns a b_2 with false and a
        // message holding both descriptions, so later tables are not checked.
        final g_2 _existingTabMaterial = g_2.a(_db, "tab_material");
        if (! _infoTabMaterial.equals(_existingTabMaterial)) {
          return new b0_2.b_2(false, "tab_material(com.sysalor.datasource.tempo.bean.MaterialListItem).\n"
                  + " Expected:\n" + _infoTabMaterial + "\n"
                  + " Found:\n" + _existingTabMaterial);
        }
        // Capacity 3 for id, content and time; id holds primary key position 1 and all three have
        // notNull true.
        final HashMap<String, g_2.a_2> _columnsTabHistory = new HashMap<String, g_2.a_2>(3);
        _columnsTabHistory.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsTabHistory.put("content", new g_2.a_2("content", "TEXT", true, 0, null, 1));
        _columnsTabHistory.put("time", new g_2.a_2("time", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysTabHistory = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesTabHistory = new HashSet<g_2.d_2>(0);
        final g_2 _infoTabHistory = new g_2("tab_history", _columnsTabHistory, _foreignKeysTabHistory, _indicesTabHistory);
        final g_2 _existingTabHistory = g_2.a(_db, "tab_history");
        if (! _infoTabHistory.equals(_existingTabHistory)) {
          return new b0_2.b_2(false, "tab_history(com.sysalor.datasource.tempo.bean.History).\n"
                  + " Expected:\n" + _infoTabHistory + "\n"
                  + " Found:\n" + _existingTabHistory);
        }
        // tab_collect has just id and time, both with notNull true, and id is primary key position
        // 1.
        final HashMap<String, g_2.a_2> _columnsTabCollect = new HashMap<String, g_2.a_2>(2);
        _columnsTabCollect.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsTabCollect.put("time", new g_2.a_2("time", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysTabCollect = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesTabCollect = new HashSet<g_2.d_2>(0);
        final g_2 _infoTabCollect = new g_2("tab_collect", _columnsTabCollect, _foreignKeysTabCollect, _indicesTabCollect);
        final g_2 _existingTabCollect = g_2.a(_db, "tab_collect");
        if (! _infoTabCollect.equals(_existingTabCollect)) {
          return new b0_2.b_2(false, "tab_collect(com.sysalor.datasource.tempo.bean.Collect).\n"
                  + " Expected:\n" + _infoTabCollect + "\n"
                  + " Found:\n" + _existingTabCollect);
        }
        // modelFirstFrame is the only tab_work column with notNull false, matching its nullable
        // TEXT in the CREATE string.
        final HashMap<String, g_2.a_2> _columnsTabWork = new HashMap<String, g_2.a_2>(4);
        _columnsTabWork.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsTabWork.put("path", new g_2.a_2("path", "TEXT", true, 0, null, 1));
        _columnsTabWork.put("modelFirstFrame", new g_2.a_2("modelFirstFrame", "TEXT", false, 0, null, 1));
        _columnsTabWork.put("time", new g_2.a_2("time", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysTabWork = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesTabWork = new HashSet<g_2.d_2>(0);
        final g_2 _infoTabWork = new g_2("tab_work", _columnsTabWork, _foreignKeysTabWork, _indicesTabWork);
        final g_2 _existingTabWork = g_2.a(_db, "tab_work");
        if (! _infoTabWork.equals(_existingTabWork)) {
          return new b0_2.b_2(false, "tab_work(com.sysalor.datasource.tempo.bean.Work).\n"
                  + " Expected:\n" + _infoTabWork + "\n"
                  + " Found:\n" + _existingTabWork);
        }
        // Reached only after all four tables compared equal, checked in the order material,
        // history, collect, work.
        return new b0_2.b_2(true, null);
      }
    }, "90deb25b92d74e30d3a620dd90b0d312", "2bbf33aada4cd7becb4068a6313eeab6");
    // config.b goes into the builder first, then config.c, and the b0_2 above goes to b before a()
    // finishes it, so the helper returned by config.a.a is built with this schema's callback.
    final k_2.b_2 _sqliteConfig = k_2.b_2.a(config.b).c(config.c).b(_openCallback).a();
    final k_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public androidx.room.c_2 g() {
    // Both maps are empty; androidx.room.c_2 receives this and the four table names, which must
    // match the CREATE strings in hook a.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.c_2(this, _shadowTablesMap, _viewTables, "tab_material","tab_history","tab_collect","tab_work");
  }

  @Override
  public List<y1.b_2> j(Map<Class<? extends y1.a_2>, y1.a_2> autoMigrationSpecsMap) {
    // Returns an empty list; Arrays.asList() with no arguments is fixed-size, so callers cannot
    // add to it.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends y1.a_2>> o() {
    // A new empty set on each call, so no y1.a_2 classes are listed.
    final HashSet<Class<? extends y1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends y1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  // Type converters required by each DAO.
  @Override
  public Map<Class<?>, List<Class<?>>> p() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // One entry per list interface, keyed by the interface class, with values from the static
    // getRequiredConverters of the matching Impl class.
    _typeConvertersMap.put(MaterialItemList.class, MaterialItemListImpl.getRequiredConverters());
    _typeConvertersMap.put(HistoryList.class, HistoryListImpl.getRequiredConverters());
    _typeConvertersMap.put(CollectList.class, CollectListImpl.getRequiredConverters());
    _typeConvertersMap.put(WorkList.class, WorkListImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
