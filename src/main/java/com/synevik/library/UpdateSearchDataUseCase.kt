/*
 * Runs on the injected coroutine context. It resets the stored load count to zero and keeps the
 * user's bid count, then sends the new search data. It stores the returned value, or a fallback,
 * as chat state and returns it together with the call's error.
 */
package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

internal class UpdateSearchDataUseCase(
    private val sp: AppPreferences,
    private val loadRepository: LoadRepository,
    private val coroutineContext: CoroutineContext,
) : ProductCardFactory() {

    suspend fun updateSearchData(requestData: RequestData): ApiResult<RequestData> =
        withContext(coroutineContext) {
            // The counts are saved before the update call, so they are reset even when that call
            // fails.
            loadRepository.saveSettings(
                LoadsAndBidsCount(
                    loadCount = 0,
                    bidCount = loadRepository.getUser().bidCount,
                )
            )
            val requestCreatedResult = loadRepository.updateSearchData(requestData)
            // When the call gives no value, the inherited build(sp) supplies one, so chat state is
            // still set.
            val chat = requestCreatedResult.value ?: build(sp)
            loadRepository.setChatState(chat)
            ApiResult(
                value = chat,
                error = requestCreatedResult.error,
            )
        }
}
