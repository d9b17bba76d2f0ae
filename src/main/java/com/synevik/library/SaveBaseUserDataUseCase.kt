/*
 * Sends the new first name, last name and phone to the API on the injected coroutine context. When
 * a driver comes back, its profile is copied into preferences, and the call's error, or null, is
 * returned.
 */
package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class SaveBaseUserDataUseCase(
    private val authRepository: CargofyApi,
    private val preferences: AppPreferences,
    private val coroutineContext: CoroutineContext,
) {
    suspend operator fun invoke(firstName: String?, lastName: String?, phone: String?): ApiError? {
        val result = withContext(coroutineContext) {
            authRepository.updateBaseUserData(firstName, lastName, phone)
        }

        val driver = result.value
        if (driver != null) {
            preferences.updateFromProfile(driver.data.toProfile())
        }

        return result.error
    }
}
