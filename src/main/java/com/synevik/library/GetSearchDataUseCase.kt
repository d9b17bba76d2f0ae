/*
 * Returns request data. A cached chat state from the repository wins if one exists. Otherwise it
 * fetches from the API, saves the notify preference, caches what it got and returns it with any
 * fetch error.
 */
package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

internal class GetSearchDataUseCase(
    private val preferences: AppPreferences,
    private val loadRepository: LoadRepository,
    private val coroutineContext: CoroutineContext,
) : ProductCardFactory() {

    suspend operator fun invoke(): ApiResult<RequestData> {

        loadRepository.getChatState()?.let {
            return ApiResult(it, null)
        }

        // The API call runs on the injected coroutine context, not on the caller's.
        val result = withContext(coroutineContext) {
            loadRepository.getRequestDataApi()
        }
        result.value?.let {
            preferences.setNotifyUserAboutNewLoads(it.isNotifyUserAboutNewLoads)
        }
        // When the fetch yields no value, a state is built from preferences and cached, but the
        // fetch error is still returned with it.
        val chatState = result.value ?: build(preferences)
        loadRepository.setChatState(chatState)
        return ApiResult(chatState, result.error)
    }
}
