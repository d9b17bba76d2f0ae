package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * The delivery services that trip documents can be sent with, fetched once and then cached.
 */
class GetTripCorrespondenceUseCase(
    private val tripsRepository: TripRepository2,
    private val coroutineContext: CoroutineContext,
) {
    suspend operator fun invoke(): List<Correspondence> {
        // A cached list returns at once, without switching context.
        tripsRepository.getCorrespondences()?.let { return it }
        val result = withContext(coroutineContext) { tripsRepository.fetchCorrespondences() }
        // Only an error-free result is cached; a failed one is still returned, so the next call
        // fetches again.
        if (result.error == null) tripsRepository.saveCorrespondences(result.value)
        return result.value
    }
}
