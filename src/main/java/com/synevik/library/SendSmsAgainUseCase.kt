package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Resends the SMS code on [coroutineContext] and logs an analytics event
 * when no [ApiError] is returned.
 */
internal class SendSmsAgainUseCase(
        private val authRepository: CargofyApi,
        private val logAmplitudeEventUseCase: LogAmplitudeEventUseCase,
        private val coroutineContext: CoroutineContext
) {
    /**
     * Returns null on success; the analytics event is logged only in that case, after the context
     * switch completes.
     */
    suspend operator fun invoke(phoneNumber: String): ApiError? {
        return withContext(coroutineContext) {
            authRepository.sendSmsAgain(phoneNumber).error
        }.also {
            if (it == null) logAmplitudeEventUseCase("auth_code_resend")
        }
    }
}
