package com.synevik.library

class GetDetailStatisticUseCase(
    private val driverDataRepository: DriverDataRepository,
    private val coroutineContext: CoroutineContextProvider,
) {

    suspend fun getDetailStatistic(
        dateFrom: String,
        periodId: String,
        page: Int
    ): RequestResult<DetailStatisticAllData> {
        // The repository call runs on the given context, so callers can suspend from any thread.
        return withContext(coroutineContext) {
            driverDataRepository.fetchConversation(dateFrom, periodId, page)
        }
    }
}
