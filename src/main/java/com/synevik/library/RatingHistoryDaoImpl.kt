/*
 * Stores and finds article ratings in the DRatingHistory table with raw SQL, each call switched to
 * the IO dispatcher so callers may suspend from the main thread.
 */
package com.synevik.library

import androidx.room.RoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * RatingHistoryDao over the DRatingHistory table of HcSdkDatabase.
 */
class RatingHistoryDaoImpl(private val db: RoomDatabase) : RatingHistoryDao {

    /**
     * A row that clashes with a unique key already stored replaces the old row instead of failing.
     */
    override suspend fun insert(rating: RatingData) = withContext(Dispatchers.IO) {
        db.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO `DRatingHistory` (`id`,`article`,`type`,`customer`) VALUES (?,?,?,?)",
            arrayOf<Any>(rating.id, rating.article, rating.type, rating.customer)
        )
    }

    override suspend fun findByArticle(article: Int): RatingData? = withContext(Dispatchers.IO) {
        // Columns are read by their position in the select. Only the first matching row is used,
        // and no match gives null.
        db.query("SELECT `id`,`article`,`type`,`customer` FROM `DRatingHistory` WHERE `article` = ? LIMIT 1", arrayOf<Any>(article)).use {
            if (it.moveToFirst()) RatingData(it.getInt(0), it.getInt(1), it.getInt(2), it.getInt(3)) else null
        }
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
