/*
 * Submits a request to use a discount on the given context, then marks the matching cached item as
 * used if no error came back.
 */
package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

internal class UseDiscountUseCase(
    private val discountRepository: ItemStore2,
    private val coroutineContext: CoroutineContext
) {
    internal suspend operator fun invoke(id: String): ApiResult<Unit> {
        val result = withContext(coroutineContext) { discountRepository.submitRequest(id) }
        // A missing item list or an id not in the list leaves nothing marked.
        if (result.error == null) {
            (discountRepository.getItems() ?: emptyList()).firstOrNull { it.id == id }?.isUsed = true
        }
        // Returns Unit together with the request's error, so callers check the error for failure.
        return ApiResult<Unit>(Unit, result.error)
    }
}
