package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Records that the trip documents were sent with a delivery service under a tracking code; the
 * new correspondence is added to the trip.
 */
class SendDocumentsUseCase(
    private val tripsRepository: TripRepository2,
    private val coroutineContext: CoroutineContext,
) {
    suspend operator fun invoke(trip: TripDetail, deliveryService: Int, trackingCode: String): ApiResult<Offer.Correspondence?> {
        val result = withContext(coroutineContext) {
            tripsRepository.sendDocuments(trip, deliveryService, trackingCode)
        }
        // The trip is changed in place after the call returns; a failed call leaves it untouched.
        result.value?.let { trip.correspondences += it }
        return result
    }
}
