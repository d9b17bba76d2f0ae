/*
 * Sends a review through the repository on the injected context, stores the returned review on the
 * given offer and returns that same offer with the error.
 */
package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class SendReviewUseCase(private val tripsRepository: TripRepository2, private val coroutineContext: CoroutineContext) {

    suspend operator fun invoke(offer: Offer, rating: Int, reviewComment: String): ApiResult<Offer> {
        val review = withContext(coroutineContext) {
            tripsRepository.sendReview(offer, rating, reviewComment)
        }
        // This runs after withContext returns, on the caller's context, and changes the offer
        // passed in.
        offer.review = review.value
        return ApiResult(offer, review.error)
    }

}
