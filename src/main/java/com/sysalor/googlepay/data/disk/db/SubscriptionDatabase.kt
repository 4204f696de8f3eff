/*
 * Provides one process-wide Room database of subscription records, reached through
 * SubscriptionStatusSource. Callers use getDatabase, which builds the database lazily and caches
 * it.
 */
package com.sysalor.googlepay.data.disk.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.subscription.SubscriptionStatusSource

abstract class SubscriptionDatabase : RoomDatabase() {
    abstract fun subscriptionStatusSource(): SubscriptionStatusSource

    override fun clearAllTables() {
        // This throws if called on the main thread, and it empties only the subscriptions table.
        assertNotMainThread()
        openHelper.writableDatabase.execSQL("DELETE FROM `subscriptions`")
    }

    companion object {
        private val DATABASE_NAME = "subscriptions-db"

        @Volatile
        private var INSTANCE: SubscriptionDatabase? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the database is built, and
         * the second check inside the lock stops two threads from each building one.
         */
        fun getDatabase(context: Context): SubscriptionDatabase = INSTANCE ?: synchronized(this) {
            INSTANCE ?: buildDatabase(context.applicationContext).also { INSTANCE = it }
        }

        /**
         * Each call builds a new instance that is not cached.
         */
        fun buildDatabase(appContext: Context): SubscriptionDatabase =
            Room.databaseBuilder(appContext, SubscriptionDatabase::class.java, DATABASE_NAME).fallbackToDestructiveMigration().build()
    }
}
