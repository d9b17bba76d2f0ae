package com.synevik.library

import kotlinx.coroutines.withContext

class LoadsUseCase(
    private val loadRepository: LoadRepository,
    private val coroutineContext: CoroutineContextProvider
) {
    /**
     * Runs on the injected context and returns the repository result unchanged.
     */
    suspend fun fetchLoads(page: Int) =
        withContext(coroutineContext) {
            loadRepository.fetchMessage(page)
        }
}
