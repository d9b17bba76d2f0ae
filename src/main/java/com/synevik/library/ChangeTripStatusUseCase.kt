package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Moves a trip on to its next status (start, complete); the changed trip replaces the cached one.
 */
class ChangeTripStatusUseCase(
    private val tripsRepository: TripRepository2,
    private val coroutineContext: CoroutineContext,
) {
    suspend operator fun invoke(trip: TripDetail): ApiResult<TripDetail?> {
        val result = withContext(coroutineContext) { tripsRepository.changeTripStatus(trip.id) }
        // The cache is updated outside coroutineContext, and only when the call gave a trip. An
        // error or empty result leaves the cached trip as it was.
        result.value?.let(tripsRepository::addTrip)
        return result
    }
}
