package com.synevik.library

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Reports a failed backend call (its url, the driver's id and the error) to Crashlytics.
 */
class LogCrashApiUseCase(private val crashlytics: FirebaseCrashlytics) {
    /**
     * Only logs a line; a null message shows as the text "null" in it.
     */
    fun logError(url: String, userId: Int, message: String?) {
        crashlytics.log("API error $url (driver $userId): $message")
    }
}
