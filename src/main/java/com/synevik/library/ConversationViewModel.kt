package com.synevik.library

import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlin.coroutines.CoroutineContext

/**
 * The send-locations use case: hands the driver's location fixes to the backend.
 */
class ConversationViewModel(
    private val cargofyApi: CargofyApi,
    private val sp: AppPreferences,
    private val coroutineContext: CoroutineContext
) {
    suspend fun send(locations: List<SearchParams>): ApiResult<JsonObject?> = withContext(coroutineContext) {
        cargofyApi.sendLocations(locations)
    }

    suspend operator fun invoke(locations: List<SearchParams>) = send(locations)
}
