package com.synevik.library

class AppEventLogger(private val logAppEvents: AnalyticsTracker) {

    // Log an app event by name
    fun logEvent(name: String){
        logAppEvents.setUserId(name)

    }
}
