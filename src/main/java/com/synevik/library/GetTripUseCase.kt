package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * One trip by id: the cached one when cashed is true and it is held, otherwise fetched from the
 * backend and cached once the trips list is (a trip alone does not stand for the list); null when
 * it cannot be loaded.
 */
class GetTripUseCase(
    private val tripsRepository: TripRepository2,
    private val coroutineContext: CoroutineContext,
) {
    suspend operator fun invoke(tripId: String, cashed: Boolean): TripDetail? {
        // With cashed false the trip is always fetched, even when held.
        if (cashed) tripsRepository.getTripById(tripId)?.let { return it }
        val trip = withContext(coroutineContext) { tripsRepository.fetchTrip(tripId) }
        // A null trip is never added; when the list is held, a fetched trip goes to addTrip even
        // with cashed false.
        if (tripsRepository.trips != null) trip?.let(tripsRepository::addTrip)
        return trip
    }
}
