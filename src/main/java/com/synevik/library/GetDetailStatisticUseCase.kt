/*
 * Fetches one page of detailed statistics from the remote source. It switches to the injected
 * coroutine context for the duration of the call and returns to the caller's context afterwards.
 */
package com.synevik.library

import kotlinx.coroutines.withContext

import kotlin.coroutines.CoroutineContext

class GetDetailStatisticUseCase(
    private val driverDataRepository: SupportRemoteSource,
    private val coroutineContext: CoroutineContext,
) {

    suspend fun getDetailStatistic(
        dateFrom: String,
        periodId: String,
        page: Int
    ): RequestResult<DetailStatisticAllData?> {
        // withContext returns the block's value, so the repository's RequestResult is passed
        // through unchanged.
        return withContext(coroutineContext) {
            driverDataRepository.fetchConversation(dateFrom, periodId, page)
        }
    }
}
