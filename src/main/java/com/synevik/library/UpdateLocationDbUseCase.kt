package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class UpdateLocationDbUseCase(
    private val locationDbRepository: ItemStore,
    private val sendLocationsUseCase: ConversationViewModel,
    private val coroutineContext: CoroutineContext,
) {

    suspend fun update(params: SearchParams) = withContext(coroutineContext) {
        val locations = locationDbRepository.getAll()
        // Only the first stored row is compared, so this relies on getAll listing the latest row
        // first.
        val last = locations.firstOrNull()
        // A location equal to the stored one is not stored again
        if (last == null || last.latitude != params.latitude || last.longitude != params.longitude) {
            // The row id decides when to send: at ids 20, 40, 60 and so on, the list read before
            // this insert plus the new params is sent.
            val rowId = locationDbRepository.insert(params)
            // Every 20th stored row sends the stored locations; they are cleared when the send reports no error
            if (rowId % 20L == 0L) {
                val request = locations.plus(listOf(params))
                val response = sendLocationsUseCase.send(request)
                // After a failed send the rows stay stored and are sent again at the next multiple
                // of 20.
                if (response.error == null) {
                    locationDbRepository.clear()
                }
            }
        }
    }

}
