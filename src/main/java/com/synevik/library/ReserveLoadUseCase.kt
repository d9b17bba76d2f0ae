package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Accepts a load: the backend turns it into a trip, which joins the driver's trips.
 */
class ReserveLoadUseCase(
    private val loadRepository: LoadRepository,
    private val tripRepository: TripRepository2,
    private val coroutineContextProvider: CoroutineContext
) {
    suspend fun execute(id: String): ApiResult<Offer?> = withContext(coroutineContextProvider) {
        // The trip is added only when the result holds a value. Failed or empty results leave the
        // trips unchanged.
        loadRepository.reserveLoad(id).also { result -> result.value?.let { tripRepository.addTrip(it) } }
    }
}
