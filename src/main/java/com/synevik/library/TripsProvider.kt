/*
 * Contract for trip data: a LiveData of DraftMessage, offset-based loading, insert, and delete by
 * chatId.
 */
package com.synevik.library

import androidx.lifecycle.LiveData

interface TripsProvider {
    val tripsLiveData: LiveData<DraftMessage>
    suspend fun loadTrips(offset: Int): DraftMessage

    suspend fun insert(draft: DraftMessage)

    suspend fun delete(chatId: Int)
}
