/*
 * Returns cached delay times when present. Otherwise it loads them from the API on the given
 * context, and only that fetched result is written back to the cache.
 */
package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class GetDelayTimeUseCase(
    private val problemRepository: ProblemRepository,
    private val coroutineContext: CoroutineContext
) {
    suspend operator fun invoke() = problemRepository.getCachedDelayTimes() ?: withContext(coroutineContext) {
        problemRepository.getDelayedTimeApi()
    }.also {
        problemRepository.setCachedDelayTimes(it)
    }
}
