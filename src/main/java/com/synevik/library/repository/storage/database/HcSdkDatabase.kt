/*
 * Declares a Room database that exposes two DAOs. A factory builds it either as a throwaway
 * in-memory store or as a file named hc.sdk.database.
 */
package com.synevik.library.repository.storage.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.synevik.library.RatingHistoryDao
import com.synevik.library.TripsProvider

abstract class HcSdkDatabase : RoomDatabase() {
    abstract fun getChatDao(): TripsProvider
    abstract fun getUserDao(): RatingHistoryDao

    companion object {
        fun create(context: Context, useInMemory: Boolean): HcSdkDatabase {
            val builder = if (useInMemory) {
                Room.inMemoryDatabaseBuilder(
                    context,
                    HcSdkDatabase::class.java
                )
            } else {
                Room.databaseBuilder(
                    context,
                    HcSdkDatabase::class.java,
                    "hc.sdk.database"
                )
            }
            // With destructive fallback, a schema version change that has no migration drops and
            // recreates the tables instead of failing, so stored data is lost.
            return builder.fallbackToDestructiveMigration().build()
        }
    }
}
