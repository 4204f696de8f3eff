package com.sysalor.googlepay.data.disk.db;

import androidx.room.InvalidationTracker;
import b2.j_2;
import b2.k_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.subscription.SubscriptionDao_Impl;
import app.subscription.SubscriptionStatusSource;

import x1.b0_2;
import x1.p_2;
import x1.z_2;

import z1.g_2;

public final class SubscriptionDatabase_Impl extends SubscriptionDatabase {
  public volatile SubscriptionStatusSource subscriptionDao;

  @Override
  public k_2 h(p_2 configuration) {
    final b0_2 _openCallback = new b0_2(configuration, new b0_2.a_2(1) {
      @Override
      public void a(j_2 db) {
        db.j("CREATE TABLE IF NOT EXISTS `subscriptions` (`primaryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productId` TEXT NOT NULL, `productType` INTEGER NOT NULL, `orderId` TEXT NOT NULL, `purchaseTime` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, `vipStatus` INTEGER NOT NULL, `notificationType` INTEGER NOT NULL)");
        db.j("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash string passed at the end of the callback; if the
        // table definition changes, both must be updated together.
        db.j("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e7ee70acd0db63697197017b18cb4d3')");
      }

      @Override
      public void b(j_2 db) {
        // This path drops the table and all its rows before other callbacks run.
        db.j("DROP TABLE IF EXISTS `subscriptions`");
        if (SubscriptionDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = SubscriptionDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((z_2.b_2) SubscriptionDatabase_Impl.this.h.get(_i)).b(db);
          }
        }
      }

      @Override
      public void c(j_2 db) {
        if (SubscriptionDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = SubscriptionDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((z_2.b_2) SubscriptionDatabase_Impl.this.h.get(_i)).a(db);
          }
        }
      }

      @Override
      public void d(j_2 db) {
        // Keep the opened database and start tracking invalidations before notifying callbacks
        SubscriptionDatabase_Impl.this.a = db;
        SubscriptionDatabase_Impl.this.v(db);
        if (SubscriptionDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = SubscriptionDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((z_2.b_2) SubscriptionDatabase_Impl.this.h.get(_i)).c(db);
          }
        }
      }

      @Override
      public void e(j_2 db) {
      }

      @Override
      public void f(j_2 db) {
        z1.c_2.a(db);
      }

      @Override
      public b0_2.b_2 g(j_2 db) {
        // Compare the expected table layout with the one found in the database
        final HashMap<String, g_2.a_2> _columnsSubscriptions = new HashMap<String, g_2.a_2>(8);
        // Only primaryKey has a nonzero fourth argument (1), matching the single PRIMARY KEY
        // column in the CREATE statement; any column change here must also be made in that
        // statement.
        _columnsSubscriptions.put("primaryKey", new g_2.a_2("primaryKey", "INTEGER", true, 1, null, 1));
        _columnsSubscriptions.put("productId", new g_2.a_2("productId", "TEXT", true, 0, null, 1));
        _columnsSubscriptions.put("productType", new g_2.a_2("productType", "INTEGER", true, 0, null, 1));
        _columnsSubscriptions.put("orderId", new g_2.a_2("orderId", "TEXT", true, 0, null, 1));
        _columnsSubscriptions.put("purchaseTime", new g_2.a_2("purchaseTime", "INTEGER", true, 0, null, 1));
        _columnsSubscriptions.put("purchaseToken", new g_2.a_2("purchaseToken", "TEXT", true, 0, null, 1));
        _columnsSubscriptions.put("vipStatus", new g_2.a_2("vipStatus", "INTEGER", true, 0, null, 1));
        _columnsSubscriptions.put("notificationType", new g_2.a_2("notificationType", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysSubscriptions = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesSubscriptions = new HashSet<g_2.d_2>(0);
        final g_2 _infoSubscriptions = new g_2("subscriptions", _columnsSubscriptions, _foreignKeysSubscriptions, _indicesSubscriptions);
        final g_2 _existingSubscriptions = g_2.a(db, "subscriptions");
        // The layout in the database must match the expected columns, foreign keys and indices
        // exactly; any difference marks the open as invalid and reports both layouts.
        if (! _infoSubscriptions.equals(_existingSubscriptions)) {
          return new b0_2.b_2(false, "subscriptions(com.sysalor.googlepay.data.SubscriptionStatus).\n"
                  + " Expected:\n" + _infoSubscriptions + "\n"
                  + " Found:\n" + _existingSubscriptions);
        }
        return new b0_2.b_2(true, null);
      }
    }, "5e7ee70acd0db63697197017b18cb4d3", "0a29245f0bcbb2d37fabc1772cffd7f1");
    final k_2.b_2 _sqliteConfig = k_2.b_2.a(configuration.b).c(configuration.c).b(_openCallback).a();
    final k_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the subscriptions table is observed for changes; there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "subscriptions");
  }

  @Override
  public List<y1.b_2> j(final Map<Class<? extends y1.a_2>, y1.a_2> autoMigrationSpecs) {
    // There are no automatic migrations, so this list is always empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends y1.a_2>> o() {
    final HashSet<Class<? extends y1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends y1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> p() {
    final HashMap<Class<?>, List<Class<?>>> _daoDependencies = new HashMap<Class<?>, List<Class<?>>>();
    _daoDependencies.put(SubscriptionStatusSource.class, SubscriptionDao_Impl.getRequiredConverters());
    return _daoDependencies;
  }

  @Override
  public SubscriptionStatusSource subscriptionDao() {
    // Double-checked locking: the volatile field makes a DAO built inside the lock visible to
    // other threads, so every caller shares one instance and the lock is only taken while it is
    // still null.
    if (subscriptionDao != null) {
      return subscriptionDao;
    } else {
      synchronized(this) {
        if(subscriptionDao == null) {
          subscriptionDao = new SubscriptionDao_Impl(this);
        }
        return subscriptionDao;
      }
    }
  }
}
