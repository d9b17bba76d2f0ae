package com.synevik.library

import com.obrerex.shared.data.api.response.UserPosition
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Starts a full-time driver's shift at the chosen address and time; the backend answers with the shift's trip,
 * whose id is returned.
 */
class StartWorkFullTimeContractUseCase(
    private val tripRepository: TripRepository2,
    private val coroutineContext: CoroutineContext,
) {
    suspend fun execute(start: Address2, date: String): ApiResult<String> {
        // The formatted address serves as both full name and address; the parts not known are sent
        // as null.
        val position = UserPosition(
            fullName = start.formatAddress(),
            country = null,
            address = start.formatAddress(),
            address2 = null,
            city = start.city,
            state = null,
            postalCode = null,
            date = date,
            lat = start.latitude,
            lng = start.longitude,
        )
        // The repository call runs on the injected context.
        val result = withContext(coroutineContext) { tripRepository.fullTimeStartWork(position) }
        // A missing trip gives an empty id; the error is passed on unchanged.
        return ApiResult(result.value?.id.orEmpty(), result.error)
    }
}
