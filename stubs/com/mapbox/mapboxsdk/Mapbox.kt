// Stand-in for the Mapbox Maps SDK for Android (com.mapbox.mapboxsdk), which is not served and whose renderer is native
// code: only the members this app calls. Nothing is drawn; what the app adds (sources, layers, images, camera) is kept.
package com.mapbox.mapboxsdk

import android.content.Context

class Mapbox private constructor(val context: Context, val accessToken: String?) {
    companion object {
        private var instance: Mapbox? = null

        @JvmStatic
        fun getInstance(context: Context, accessToken: String?): Mapbox =
            instance ?: Mapbox(context.applicationContext, accessToken).also { instance = it }
    }
}
