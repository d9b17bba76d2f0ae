package com.synevik.library

/**
 * The app's analytics: named events with parameters, screens, user properties and the firebase event.
 */
interface AnalyticsTracker {
    /**
     * Parameters are keyed by name; an empty map sends the event with none.
     */
    fun trackEvent(name: String, eventData: Map<String, Any>)
    fun logScreen(name: String)
    fun setUserProperties(eventData: Map<String, Any>)
    fun setUserId(name: String)
}
