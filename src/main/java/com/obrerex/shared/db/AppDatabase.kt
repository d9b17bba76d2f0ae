/*
 * Declares an abstract Room database whose one member returns a SearchHistoryStore.
 */
package com.obrerex.shared.db

import androidx.room.RoomDatabase
import com.synevik.library.SearchHistoryStore

abstract class AppDatabase : RoomDatabase() {
    abstract fun getDao(): SearchHistoryStore
}
