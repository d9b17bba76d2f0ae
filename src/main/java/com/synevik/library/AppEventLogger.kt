package com.synevik.library

internal class AppEventLogger(private val logAppEvents: AnalyticsTracker) {

    // Log an app event by name
    fun logEvent(name: String){
        // The event name is passed to setUserId, so each call overwrites the tracker's user id
        // rather than recording a separate event.
        logAppEvents.setUserId(name)

    }
}
