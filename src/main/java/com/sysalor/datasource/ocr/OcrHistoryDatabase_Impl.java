/*
 * Implements the Room database as an open helper at schema version 4, with SchemaDelegate managing
 * five tables: history_img_data, history_data, pdf_data, tab_import_pdf and sign_history_data.
 * SchemaDelegate creates, drops and validates those tables and passes each lifecycle step to any
 * registered RoomDatabase callbacks. On open it stores the database handle and starts the
 * invalidation tracker, which watches the same five table names. The table names, column
 * definitions and identity hash are repeated across createAllTables, onValidateSchema,
 * createInvalidationTracker and createOpenHelper, so a schema change has to update every copy
 * together. Type converters come from the four DAO implementations, and there are no auto
 * migrations.
 */
package com.sysalor.datasource.ocr;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.HistoryDao;
import dao.HistoryDao_Impl;
import dao.ImportPdfDao;
import dao.ImportPdfDao_Impl;
import dao.PdfDao;
import dao.PdfDao_Impl;
import dao.SignHistoryDao;
import dao.SignHistoryDao_Impl;

public final class OcrHistoryDatabase_Impl extends OcrHistoryDatabase {

    /**
     * An inner class, so it reaches the enclosing database's mCallbacks and mDatabase through
     * OcrHistoryDatabase_Impl.this.
     */
    public class SchemaDelegate extends RoomOpenHelper.Delegate {
        public SchemaDelegate(int version) {
            super(version);
        }

        @Override // androidx.room.RoomOpenHelper.Delegate
        public void createAllTables(SupportSQLiteDatabase _db) {
            // Every column is NOT NULL, and each id is an autoincrement primary key. These
            // definitions must match the Column entries in onValidateSchema exactly, or validation
            // fails.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `history_img_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `historyId` INTEGER NOT NULL, `orderNumber` INTEGER NOT NULL, `originalImagePath` TEXT NOT NULL, `cropImagePath` TEXT NOT NULL, `cropImagePathTemp` TEXT NOT NULL, `angle` REAL NOT NULL, `filterType` TEXT NOT NULL)");
            _db.execSQL("CREATE TABLE IF NOT EXISTS `history_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `historyName` TEXT NOT NULL, `historyDataNumber` INTEGER NOT NULL, `firstImg` TEXT NOT NULL, `angle` REAL NOT NULL, `filterType` TEXT NOT NULL, `type` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL)");
            _db.execSQL("CREATE TABLE IF NOT EXISTS `pdf_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT NOT NULL, `pathUri` TEXT NOT NULL, `pdfPageCount` INTEGER NOT NULL, `pdfThumbnailPath` TEXT NOT NULL, `pdfName` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `hasPwd` INTEGER NOT NULL)");
            _db.execSQL("CREATE TABLE IF NOT EXISTS `tab_import_pdf` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `path` TEXT NOT NULL, `uri` TEXT NOT NULL, `create_time` INTEGER NOT NULL)");
            _db.execSQL("CREATE TABLE IF NOT EXISTS `sign_history_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `signImgPath` TEXT NOT NULL, `createTime` INTEGER NOT NULL)");
            // Bookkeeping table holding the schema identity hash.
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE keeps a single row with the fixed id. The hash string must stay
            // identical to the first hash passed to RoomOpenHelper in createOpenHelper.
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e8fa43b7c4e1b9987979601cad59a3f')");
        }

        @Override // androidx.room.RoomOpenHelper.Delegate
        public void dropAllTables(SupportSQLiteDatabase _db) {
            // Drops only the five entity tables and leaves room_master_table in place. IF EXISTS
            // makes each drop a no-op for a missing table.
            _db.execSQL("DROP TABLE IF EXISTS `history_img_data`");
            _db.execSQL("DROP TABLE IF EXISTS `history_data`");
            _db.execSQL("DROP TABLE IF EXISTS `pdf_data`");
            _db.execSQL("DROP TABLE IF EXISTS `tab_import_pdf`");
            _db.execSQL("DROP TABLE IF EXISTS `sign_history_data`");
            // mCallbacks is null when no callbacks were registered. The size is read once, before
            // the indexed loop.
            if (OcrHistoryDatabase_Impl.this.mCallbacks != null) {
                int size = OcrHistoryDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    ((RoomDatabase.Callback) OcrHistoryDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(_db);
                }
            }
        }

        @Override // androidx.room.RoomOpenHelper.Delegate
        public void onCreate(SupportSQLiteDatabase _db) {
            // Only notifies callbacks; the tables themselves come from createAllTables.
            if (OcrHistoryDatabase_Impl.this.mCallbacks != null) {
                int size = OcrHistoryDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    ((RoomDatabase.Callback) OcrHistoryDatabase_Impl.this.mCallbacks.get(i)).onCreate(_db);
                }
            }
        }

        @Override // androidx.room.RoomOpenHelper.Delegate
        public void onOpen(SupportSQLiteDatabase _db) {
            // The handle is stored before the tracker is initialised and before callbacks run, so
            // both see the opened database.
            OcrHistoryDatabase_Impl.this.mDatabase = _db;
            OcrHistoryDatabase_Impl.this.internalInitInvalidationTracker(_db);
            if (OcrHistoryDatabase_Impl.this.mCallbacks != null) {
                int size = OcrHistoryDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    ((RoomDatabase.Callback) OcrHistoryDatabase_Impl.this.mCallbacks.get(i)).onOpen(_db);
                }
            }
        }

        /**
         * Nothing is needed after a migration.
         */
        @Override // androidx.room.RoomOpenHelper.Delegate
        public void onPostMigrate(SupportSQLiteDatabase _db) {
        }

        @Override // androidx.room.RoomOpenHelper.Delegate
        public void onPreMigrate(SupportSQLiteDatabase _db) {
            // Removes full-text-search sync triggers before any migration runs.
            DBUtil.dropFtsSyncTriggers(_db);
        }

        @Override // androidx.room.RoomOpenHelper.Delegate
        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
            // Builds the expected shape of each table in turn and compares it with TableInfo.read,
            // returning a failure at the first mismatch. Column arguments are name, SQL type,
            // not-null flag, primary-key position (1 for id, 0 otherwise), default value and
            // created-from. Each table's two empty sets mean no foreign keys and no indices. For
            // example, if angle were stored as INTEGER instead of REAL, the first check would fail
            // and the message would show the expected and found definitions.
            HashMap hashMap = new HashMap(8);
            hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            hashMap.put("historyId", new TableInfo.Column("historyId", "INTEGER", true, 0, null, 1));
            hashMap.put("orderNumber", new TableInfo.Column("orderNumber", "INTEGER", true, 0, null, 1));
            hashMap.put("originalImagePath", new TableInfo.Column("originalImagePath", "TEXT", true, 0, null, 1));
            hashMap.put("cropImagePath", new TableInfo.Column("cropImagePath", "TEXT", true, 0, null, 1));
            hashMap.put("cropImagePathTemp", new TableInfo.Column("cropImagePathTemp", "TEXT", true, 0, null, 1));
            hashMap.put("angle", new TableInfo.Column("angle", "REAL", true, 0, null, 1));
            hashMap.put("filterType", new TableInfo.Column("filterType", "TEXT", true, 0, null, 1));
            // Empty foreign-key set and index set for history_img_data.
            HashSet hashSet = new HashSet(0);
            HashSet hashSet2 = new HashSet(0);
            TableInfo expectedInfo = new TableInfo("history_img_data", hashMap, hashSet, hashSet2);
            TableInfo existingInfo = TableInfo.read(_db, "history_img_data");
            if (!expectedInfo.equals(existingInfo)) {
                return new RoomOpenHelper.ValidationResult(false, "history_img_data(com.sysalor.datasource.ocr.bean.HistoryImgData).\n Expected:\n" + expectedInfo + "\n Found:\n" + existingInfo);
            }
            // Same check for history_data, using nine columns.
            HashMap hashMap2 = new HashMap(9);
            hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            hashMap2.put("historyName", new TableInfo.Column("historyName", "TEXT", true, 0, null, 1));
            hashMap2.put("historyDataNumber", new TableInfo.Column("historyDataNumber", "INTEGER", true, 0, null, 1));
            hashMap2.put("firstImg", new TableInfo.Column("firstImg", "TEXT", true, 0, null, 1));
            hashMap2.put("angle", new TableInfo.Column("angle", "REAL", true, 0, null, 1));
            hashMap2.put("filterType", new TableInfo.Column("filterType", "TEXT", true, 0, null, 1));
            hashMap2.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
            hashMap2.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
            hashMap2.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
            HashSet hashSet3 = new HashSet(0);
            HashSet hashSet4 = new HashSet(0);
            TableInfo expectedInfo2 = new TableInfo("history_data", hashMap2, hashSet3, hashSet4);
            TableInfo existingInfo2 = TableInfo.read(_db, "history_data");
            if (!expectedInfo2.equals(existingInfo2)) {
                return new RoomOpenHelper.ValidationResult(false, "history_data(com.sysalor.datasource.ocr.bean.HistoryData).\n Expected:\n" + expectedInfo2 + "\n Found:\n" + existingInfo2);
            }
            // Same check for pdf_data, where hasPwd is stored as INTEGER.
            HashMap hashMap3 = new HashMap(8);
            hashMap3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            hashMap3.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
            hashMap3.put("pathUri", new TableInfo.Column("pathUri", "TEXT", true, 0, null, 1));
            hashMap3.put("pdfPageCount", new TableInfo.Column("pdfPageCount", "INTEGER", true, 0, null, 1));
            hashMap3.put("pdfThumbnailPath", new TableInfo.Column("pdfThumbnailPath", "TEXT", true, 0, null, 1));
            hashMap3.put("pdfName", new TableInfo.Column("pdfName", "TEXT", true, 0, null, 1));
            hashMap3.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
            hashMap3.put("hasPwd", new TableInfo.Column("hasPwd", "INTEGER", true, 0, null, 1));
            HashSet hashSet5 = new HashSet(0);
            HashSet hashSet6 = new HashSet(0);
            TableInfo expectedInfo3 = new TableInfo("pdf_data", hashMap3, hashSet5, hashSet6);
            TableInfo existingInfo3 = TableInfo.read(_db, "pdf_data");
            if (!expectedInfo3.equals(existingInfo3)) {
                return new RoomOpenHelper.ValidationResult(false, "pdf_data(com.sysalor.datasource.ocr.bean.PdfData).\n Expected:\n" + expectedInfo3 + "\n Found:\n" + existingInfo3);
            }
            // Same check for tab_import_pdf, the one table using snake_case create_time.
            HashMap hashMap4 = new HashMap(5);
            hashMap4.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            hashMap4.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
            hashMap4.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
            hashMap4.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, null, 1));
            hashMap4.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
            HashSet hashSet7 = new HashSet(0);
            HashSet hashSet8 = new HashSet(0);
            TableInfo expectedInfo4 = new TableInfo("tab_import_pdf", hashMap4, hashSet7, hashSet8);
            TableInfo existingInfo4 = TableInfo.read(_db, "tab_import_pdf");
            if (!expectedInfo4.equals(existingInfo4)) {
                return new RoomOpenHelper.ValidationResult(false, "tab_import_pdf(com.sysalor.datasource.ocr.bean.ImportPdf).\n Expected:\n" + expectedInfo4 + "\n Found:\n" + existingInfo4);
            }
            // Same check for sign_history_data, which has three columns.
            HashMap hashMap5 = new HashMap(3);
            hashMap5.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            hashMap5.put("signImgPath", new TableInfo.Column("signImgPath", "TEXT", true, 0, null, 1));
            hashMap5.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
            HashSet hashSet9 = new HashSet(0);
            HashSet hashSet10 = new HashSet(0);
            TableInfo expectedInfo5 = new TableInfo("sign_history_data", hashMap5, hashSet9, hashSet10);
            TableInfo existingInfo5 = TableInfo.read(_db, "sign_history_data");
            // The test is inverted here because this is the last table: reaching it means the four
            // earlier tables matched, so a match returns success with a null message.
            if (expectedInfo5.equals(existingInfo5)) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
            return new RoomOpenHelper.ValidationResult(false, "sign_history_data(com.sysalor.datasource.ocr.bean.SignHistoryData).\n Expected:\n" + expectedInfo5 + "\n Found:\n" + existingInfo5);
        }
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow tables and no views. The names listed are
        // the tables whose changes are observed, and they must match the created tables.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "history_img_data", "history_data", "pdf_data", "tab_import_pdf", "sign_history_data");
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 4 goes to SchemaDelegate. The first string is the identity hash written into
        // room_master_table, and the second is the legacy hash argument. The database file name
        // and context come from the supplied configuration.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new SchemaDelegate(4), "5e8fa43b7c4e1b9987979601cad59a3f", "2ecfa872d6e785b9c401d5bac25d1985")).build());
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // An empty list, because no auto migrations are declared.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No AutoMigrationSpec classes are required.
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Keyed by DAO interface class, with each value taken from the matching generated
        // implementation's getRequiredConverters.
        HashMap hashMap = new HashMap();
        hashMap.put(HistoryDao.class, HistoryDao_Impl.getRequiredConverters());
        hashMap.put(PdfDao.class, PdfDao_Impl.getRequiredConverters());
        hashMap.put(ImportPdfDao.class, ImportPdfDao_Impl.getRequiredConverters());
        hashMap.put(SignHistoryDao.class, SignHistoryDao_Impl.getRequiredConverters());
        return hashMap;
    }
}
