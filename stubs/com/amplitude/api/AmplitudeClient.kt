// Stand-in for the Amplitude analytics SDK (com.amplitude.api.AmplitudeClient), which no registry here serves.
// It sends nothing anywhere: each call writes the event to the log.
package com.amplitude.api

import android.util.Log
import org.json.JSONObject

class AmplitudeClient {
    fun logEvent(eventType: String) = logEvent(eventType, null)

    fun logEvent(eventType: String, eventProperties: JSONObject?) {
        Log.i("Amplitude", "$eventType $eventProperties")
    }

    fun setUserProperties(userProperties: JSONObject) {
        Log.i("Amplitude", "user properties $userProperties")
    }
}
