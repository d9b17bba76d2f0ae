package com.synevik.library

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Events, screens and user properties go to amplitude; only the user id goes to firebase.
 */
internal class AnalyticsTrackerImpl(
    private val amplitude: h8,
    private val firebase: FirebaseAnalytics
) : AnalyticsTracker {

    override fun trackEvent(name: String, eventData: Map<String, Any>) {
        // eventData is wrapped by bu1 before being passed on, as also done for user properties.
        amplitude.I(name, bu1(eventData))
    }

    override fun logScreen(name: String) {
        amplitude.H(name)
    }

    override fun setUserProperties(eventData: Map<String, Any>) {
        amplitude.e0(bu1(eventData))
    }

    override fun setUserId(name: String) {
        // The second argument is always null here.
        firebase.a(name, null)
    }
}
