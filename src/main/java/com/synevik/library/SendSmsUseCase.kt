package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Checks the SMS code for the phone; a right code gives the session token, which is kept, and tells
 * whether the phone belongs to a new user. A wrong code gives the backend's error.
 */
internal class SendSmsUseCase(
    private val service: CargofyApi,
    private val userRepository: UserRepository,
    private val coroutineContextProvider: CoroutineContext,
) {
    suspend operator fun invoke(phone: String, code: String, countryId: String, deviceType: Int): ApiResult<SendSms?> {
        val result = withContext(coroutineContextProvider) { service.sendSmsCode(phone, code, countryId, deviceType) }
        // No data means a wrong code or a failed request; the error passes through and no session
        // is saved.
        val data = result.value?.data ?: return ApiResult(null, result.error)
        // The session is stored before the result reaches the caller.
        userRepository.saveSession(data.token, data.isNewUser)
        return ApiResult(SendSms(data.isNewUser, data.token))
    }
}
