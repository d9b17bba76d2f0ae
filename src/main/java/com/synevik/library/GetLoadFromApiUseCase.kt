/*
 * Runs the repository's API load for query q on the injected coroutine context and returns its
 * result, which may be null.
 */
package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class GetLoadFromApiUseCase(private val loadRepository: LoadRepository, private val coroutineContext: CoroutineContext) {
    suspend operator fun invoke(q: String): PageLoad? {
        return withContext(coroutineContext) { loadRepository.getLoadFromApi(q) }
    }
}
