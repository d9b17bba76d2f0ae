package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * The all-discounts use case: the cached discounts, loaded and cached on first use.
 */
class CacheManager(
    private val discountRepository: ItemStore2,
    private val coroutineContext: CoroutineContext,
) {
    /**
     * A cached list, even an empty one, skips the fetch, and only null fetches. Only the fetch
     * runs on coroutineContext, while setItems runs on the caller's.
     */
    suspend fun getAllDiscounts(): List<Discount> =
        discountRepository.getItems()
            ?: withContext(coroutineContext) { discountRepository.fetchItems() }
                .also { discountRepository.setItems(it) }
}
