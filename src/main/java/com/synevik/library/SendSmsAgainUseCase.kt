package com.synevik.library

/**
 * Resends the SMS code on [coroutineContext] and logs an analytics event
 * when no [ApiError] is returned.
 */
internal class SendSmsAgainUseCase(
        private val authRepository: AuthRepository,
        private val logAmplitudeEventUseCase: LogAmplitudeEventUseCase,
        private val coroutineContext: CoroutineContextProvider
) {
    /**
     * Returns null on success; the analytics event is logged only in that case, after the context
     * switch completes.
     */
    suspend operator fun invoke(phoneNumber: String): ApiError? {
        return withContext(coroutineContext) {
            authRepository.sendSmsAgain(phoneNumber)
        }.also {
            if (it == null) logAmplitudeEventUseCase.logEvent("auth_code_resend")
        }
    }
}
