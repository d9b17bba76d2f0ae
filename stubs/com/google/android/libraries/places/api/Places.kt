// Stand-in for Google Places SDK's Places (the served places 6.x lacks what this app calls, and Google's server cannot
// be reached): the client answers from the small place list in PlaceList.kt.
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.net.PlacesClient

object Places {
    private var apiKey: String? = null

    @JvmStatic
    fun initialize(context: Context, apiKey: String) {
        this.apiKey = apiKey
    }

    @JvmStatic
    fun isInitialized(): Boolean = apiKey != null

    /** As in the SDK, a client can only be made once Places is initialized. */
    @JvmStatic
    fun createClient(context: Context): PlacesClient {
        check(isInitialized()) { "Places must be initialized first." }
        return PlaceListClient(PlaceList.places)
    }
}
