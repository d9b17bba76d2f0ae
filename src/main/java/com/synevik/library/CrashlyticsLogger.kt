/*
 * Sends analytics events to Firebase Crashlytics as non-fatal reports. Each call logs the message
 * locally, sets the user id on Crashlytics, then records a Throwable whose message holds the
 * details.
 */
package com.synevik.library

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsLogger(
    private val crashlytics: FirebaseCrashlytics
) : AnalyticsSink {

    override fun logEvent(
        url: String,
        code: Int,
        userId: String,
        message: String
    ) {
        Logger.logAction(message)
        crashlytics.setUserId(userId)
        val extendedLogMessage =
            "\nMessage: $message" +
                "\nCode: $code" +
                "\nUrl: $url"
        // The Throwable is never thrown; it only carries the message, code and url into the
        // report.
        crashlytics.recordException(Throwable(extendedLogMessage))
    }

    override fun logAttribute(message: String, userId: String) {
        Logger.logAction(message)
        crashlytics.setUserId(userId)

        val extendedLogMessage = "\nMessage: $message"
        crashlytics.recordException(Throwable(extendedLogMessage))
    }
}
