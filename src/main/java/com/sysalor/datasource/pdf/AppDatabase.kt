/*
 * Exposes the two DAOs and overrides clearAllTables to empty both tables in one transaction.
 */
package com.sysalor.datasource.pdf

import androidx.room.RoomDatabase
import app.dao.FavoriteDao
import app.dao.PdfDataDao

/**
 * The app's database (version 2): pdf_data and tab_favorite. Room builds AppDatabase_Impl for it.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun pdfDataDao(): PdfDataDao
    abstract fun favoriteDao(): FavoriteDao

    override fun clearAllTables() {
        // Room throws here when this is called on the main thread.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `pdf_data`")
            db.execSQL("DELETE FROM `tab_favorite`")
            setTransactionSuccessful()
        } finally {
            // Runs in finally: the deletes commit only if setTransactionSuccessful was reached,
            // and otherwise both roll back together.
            endTransaction()
        }
    }
}
