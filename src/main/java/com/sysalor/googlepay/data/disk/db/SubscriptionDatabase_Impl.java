/*
 * Opens and checks a SQLite database, through Room, that holds one `subscriptions` table, and
 * hands out a single data-access object over it. `createOpenHelper` gives Room a delegate at
 * schema version 1 that creates, drops and validates that table. On open, the delegate stores the
 * database, starts invalidation tracking and then forwards to any registered callbacks. The
 * invalidation tracker watches only `subscriptions`. The DAO is built lazily, at most once per
 * database instance, and it shares this database object.
 */
package com.sysalor.googlepay.data.disk.db;

import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.subscription.SubscriptionDao_Impl;
import app.subscription.SubscriptionStatusSource;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.util.TableInfo;

public final class SubscriptionDatabase_Impl extends SubscriptionDatabase {
  public volatile SubscriptionStatusSource subscriptionDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version, which `RoomOpenHelper` compares with the version stored in the
    // file to choose between the create, migrate or drop paths.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // This column list and its types and nullability must match what `onValidateSchema`
        // expects below, or opening reports a mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS `subscriptions` (`primaryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productId` TEXT NOT NULL, `productType` INTEGER NOT NULL, `orderId` TEXT NOT NULL, `purchaseTime` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, `vipStatus` INTEGER NOT NULL, `notificationType` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity string that must equal the first string passed to
        // `RoomOpenHelper` below, so a schema change needs both strings kept in step.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e7ee70acd0db63697197017b18cb4d3')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // This runs on a destructive migration, and only after the table is gone are callbacks
        // told through `onDestructiveMigration`.
        db.execSQL("DROP TABLE IF EXISTS `subscriptions`");
        // `mCallbacks` is null when no callbacks were registered, so each notifying loop is
        // guarded.
        if (SubscriptionDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SubscriptionDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) SubscriptionDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (SubscriptionDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SubscriptionDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) SubscriptionDatabase_Impl.this.mCallbacks.get(_i)).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Keep the opened database and start tracking invalidations before notifying callbacks
        SubscriptionDatabase_Impl.this.mDatabase = db;
        SubscriptionDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (SubscriptionDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SubscriptionDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) SubscriptionDatabase_Impl.this.mCallbacks.get(_i)).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Triggers for full-text tables are removed before migrating, though this schema declares
        // no full-text table.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Compare the expected table layout with the one found in the database
        final HashMap<String, TableInfo.Column> _columnsSubscriptions = new HashMap<String, TableInfo.Column>(8);
        // The arguments are name, type, not-null, primary-key position, default value and origin.
        // A position of 1 marks the only key column, 0 marks columns outside the key, and a null
        // default means no default is expected.
        _columnsSubscriptions.put("primaryKey", new TableInfo.Column("primaryKey", "INTEGER", true, 1, null, 1));
        _columnsSubscriptions.put("productId", new TableInfo.Column("productId", "TEXT", true, 0, null, 1));
        _columnsSubscriptions.put("productType", new TableInfo.Column("productType", "INTEGER", true, 0, null, 1));
        _columnsSubscriptions.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 0, null, 1));
        _columnsSubscriptions.put("purchaseTime", new TableInfo.Column("purchaseTime", "INTEGER", true, 0, null, 1));
        _columnsSubscriptions.put("purchaseToken", new TableInfo.Column("purchaseToken", "TEXT", true, 0, null, 1));
        _columnsSubscriptions.put("vipStatus", new TableInfo.Column("vipStatus", "INTEGER", true, 0, null, 1));
        _columnsSubscriptions.put("notificationType", new TableInfo.Column("notificationType", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscriptions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscriptions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscriptions = new TableInfo("subscriptions", _columnsSubscriptions, _foreignKeysSubscriptions, _indicesSubscriptions);
        final TableInfo _existingSubscriptions = TableInfo.read(db, "subscriptions");
        // `TableInfo.equals` compares columns, foreign keys and indices, so an extra column or
        // index in the file also fails. The Expected and Found text in the false result describes
        // the mismatch.
        if (! _infoSubscriptions.equals(_existingSubscriptions)) {
          return new RoomOpenHelper.ValidationResult(false, "subscriptions(com.sysalor.googlepay.data.SubscriptionStatus).\n"
                  + " Expected:\n" + _infoSubscriptions + "\n"
                  + " Found:\n" + _existingSubscriptions);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5e7ee70acd0db63697197017b18cb4d3", "0a29245f0bcbb2d37fabc1772cffd7f1");
    // The database file name comes from the configuration; a null name gives an in-memory database
    // under `SupportSQLiteOpenHelper`.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only `subscriptions` can be observed. The shadow-table and view maps stay empty because
    // there are no full-text tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "subscriptions");
  }

  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(final Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, so Room's other migration paths apply.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _daoDependencies = new HashMap<Class<?>, List<Class<?>>>();
    // This maps the DAO interface to the converters its implementation needs, so Room can check
    // that each one was supplied.
    _daoDependencies.put(SubscriptionStatusSource.class, SubscriptionDao_Impl.getRequiredConverters());
    return _daoDependencies;
  }

  @Override
  public SubscriptionStatusSource subscriptionStatusSource() {
    // This is double-checked locking. The volatile field makes the first unlocked read see a fully
    // built DAO, and the second check inside the lock stops two racing threads from each creating
    // one.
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
