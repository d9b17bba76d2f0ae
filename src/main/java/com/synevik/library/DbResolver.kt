/*
 * Each cache() call wraps the DAO of one process-wide database in a new LocationStore, which turns
 * SearchParams into SearchHistoryItem rows and back. The companion builds that database on first
 * use with double-checked locking, so concurrent first calls still share one instance.
 */
package com.synevik.library

import android.content.Context
import androidx.room.Room
import com.obrerex.shared.db.AppDatabase
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Opens the app's Room database once (with Koin's Android context) and hands out the store of
 * location fixes.
 */
class DbResolver : KoinComponent {

    /**
     * get() resolves the Context through Koin.
     */
    fun cache(): ItemStore = LocationStore(database(get()).getDao())

    private class LocationStore(private val dao: SearchHistoryStore) : ItemStore {
        override suspend fun insert(searchParams: SearchParams): Long = searchParams.run {
            dao.addSearch(SearchHistoryItem(null, latitude, longitude, bearing, date))
        }

        /** The latest fix first. */
        override suspend fun getAll(): List<SearchParams> = dao.getHistory()
            .sortedByDescending { it.id }
            .map { SearchParams(it.lat, it.lng, it.bearing, it.date) }

        override suspend fun clear() = dao.clearHistory()
    }

    companion object {
        @Volatile
        private var database: AppDatabase? = null

        private fun database(context: Context): AppDatabase = database ?: synchronized(this) {
            // Checked again under the lock: a thread that waited while another built the database
            // returns that one. applicationContext keeps the static field from pinning an
            // Activity.
            database ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "location.db")
                .build().also { database = it }
        }
    }
}
