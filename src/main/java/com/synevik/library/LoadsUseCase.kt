/*
 * Fetches one page of loads from the repository, running the call in the injected coroutine
 * context and returning its result to the caller.
 */
package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class LoadsUseCase(
    private val loadRepository: LoadRepository,
    private val coroutineContext: CoroutineContext
) {
    suspend fun fetchLoads(page: Int) =
        withContext(coroutineContext) {
            loadRepository.getLoads(page)
        }
}
