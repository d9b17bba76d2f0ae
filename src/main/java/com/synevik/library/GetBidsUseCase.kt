/*
 * Fetches one page of the driver's bids on the injected coroutine context; withContext switches to
 * it and returns to the caller's context afterwards.
 */
package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * A page of the driver's bids.
 */
class GetBidsUseCase(
    private val loadRepository: LoadRepository,
    private val coroutineContextProvider: CoroutineContext
) {
    suspend fun getBids(page: Int): LoadPagination =
        withContext(coroutineContextProvider) { loadRepository.getBids(page) }
}
