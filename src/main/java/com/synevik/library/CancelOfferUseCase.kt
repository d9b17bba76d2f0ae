/*
 * Runs loadRepository.cancelOffer for the given id on the supplied coroutine context and returns
 * its ApiResult unchanged.
 */
package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Declines an offer made for a load.
 */
class CancelOfferUseCase(
    private val loadRepository: LoadRepository,
    private val coroutineContextProvider: CoroutineContext
) {
    suspend fun execute(id: String): ApiResult<Unit> =
        withContext(coroutineContextProvider) { loadRepository.cancelOffer(id) }
}
