package com.synevik.library

import com.synevik.library.repository.storage.database.HcSdkDatabase

/**
 * Hands out the DAOs of the SDK database.
 */
class RoomRepository(private val database: HcSdkDatabase) {
    /**
     * Each call asks the database for the DAO; nothing is cached here.
     */
    fun getDraftDao(): TripsProvider = database.getChatDao()

    fun getRatingDao(): RatingHistoryDao = database.getUserDao()
}
