package com.synevik.library

/**
 * Keeps the signed-in driver's session token and reports the sign-in to analytics.
 */
class UserRepository(
    private val appPreferences: AppPreferences,
    private val amplitudeEventProvider: LogAmplitudeEventUseCase,
) {
    fun saveSession(token: String, isNewUser: Boolean) {
        appPreferences.setUserAuthToken(token)
        amplitudeEventProvider(if (isNewUser) "auth_registration" else "auth_login")
    }
}
