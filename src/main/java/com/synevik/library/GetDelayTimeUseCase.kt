package com.synevik.library

class GetDelayTimeUseCase(
    private val problemRepository: ProblemRepository,
    private val coroutineContext: CoroutineContextProvider
) {
    /**
     * A cached value is returned as is; only a fresh fetch runs on the provided context and is
     * then saved, so saving never sees the cached path.
     */
    suspend operator fun invoke() = problemRepository.getCachedDelayTimes() ?: withContext(coroutineContext) {
        problemRepository.fetchDelayTimes()
    }.also {
        problemRepository.saveDelayTimes(it)
    }
}
