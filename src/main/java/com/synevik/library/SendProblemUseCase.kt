package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/** Reports a problem on a trip; the result holds the recorded problem or the error. */
class SendProblemUseCase(
    private val problemRepository: ProblemRepository,
    private val coroutineContext: CoroutineContext
) {
    /**
     * Only the repository call runs on the given context; its result is returned unchanged.
     */
    suspend operator fun invoke(tripId: String, problem: SendProblem): RequestResult<Offer.Problem?> =
        withContext(coroutineContext) { problemRepository.sendProblemCommon(tripId, problem) }
}
