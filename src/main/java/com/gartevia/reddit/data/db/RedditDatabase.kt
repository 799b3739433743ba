/*
 * Room database exposing HistoryDao and keeping one process-wide instance stored as Reddit.db.
 * getInstance uses double-checked locking on the companion object, so concurrent first calls build
 * the database only once.
 */
package com.gartevia.reddit.data.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

abstract class RedditDatabase : RoomDatabase() {

    abstract fun historyDao(): HistoryDao

    companion object {

        private const val APP_DATA_BASE_NAME = "Reddit.db"

        /**
         * Volatile makes an instance written inside the lock visible to threads that read it
         * outside the lock.
         */
        @Volatile
        private var instance: RedditDatabase? = null

        /**
         * Only the context from the first successful getInstance call is used, and later contexts
         * are ignored.
         */
        private fun buildDataBase(context: Context): RedditDatabase {
            return Room.databaseBuilder(
                context,
                RedditDatabase::class.java,
                APP_DATA_BASE_NAME
            ).build()
        }

        fun getInstance(context: Context): RedditDatabase {
            if (instance == null) {
                synchronized(this) {
                    // This second check stops a repeat build when another thread finished building
                    // while this one waited for the lock.
                    if (instance == null) {
                        instance = buildDataBase(context)
                    }
                }
            }
            return instance!!
        }
    }
}
