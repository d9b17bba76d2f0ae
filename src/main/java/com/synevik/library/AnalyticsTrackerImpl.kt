/*
 * Implements AnalyticsTracker by handing each call straight to one of two SDK clients fixed at
 * construction, with no buffering or checks; map payloads are wrapped in JSONObject first.
 */
package com.synevik.library

import com.amplitude.api.AmplitudeClient
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONObject

/**
 * Events, screens and user properties go to amplitude; the firebase event (setUserId) to firebase.
 */
internal class AnalyticsTrackerImpl(
    private val amplitude: AmplitudeClient,
    private val firebase: FirebaseAnalytics
) : AnalyticsTracker {

    override fun trackEvent(name: String, eventData: Map<String, Any>) {
        amplitude.logEvent(name, JSONObject(eventData))
    }

    override fun logScreen(name: String) {
        amplitude.logEvent(name)
    }

    override fun setUserProperties(eventData: Map<String, Any>) {
        amplitude.setUserProperties(JSONObject(eventData))
    }

    override fun setUserId(name: String) {
        // The argument becomes the Firebase event name, and no parameter bundle is sent.
        firebase.logEvent(name, null)
    }
}
