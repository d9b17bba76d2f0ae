package com.synevik.library

import com.amplitude.api.AmplitudeClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Builds the analytics tracker (amplitude and firebase) and the crashlytics sink that the Koin
 * definitions expose.
 */
internal class LoggerFactory {
    /**
     * Each call builds a new tracker around a fresh AmplitudeClient; the firebase instance is
     * passed in.
     */
    fun createLogger(firebase: FirebaseAnalytics): AnalyticsTracker = AnalyticsTrackerImpl(AmplitudeClient(), firebase)

    fun createSink(): AnalyticsSink = CrashlyticsLogger(FirebaseCrashlytics.getInstance())
}
