package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Places a bid (or a counter-offer) of the given price on a load.
 */
class MakeBidUseCase(
    private val loadRepository: LoadRepository,
    private val coroutineContextProvider: CoroutineContext
) {
    /**
     * The repository call runs in the injected context, whatever dispatcher the caller is on.
     */
    suspend fun execute(id: String, price: Int): ApiResult<PageLoad?> =
        withContext(coroutineContextProvider) { loadRepository.makeBid(id, price) }
}
