// Stand-in for Mapbox's Property constants (Mapbox Maps SDK, not served): the visibility values.
package com.mapbox.mapboxsdk.style.layers

object Property {
    const val VISIBLE = "visible"
    const val NONE = "none"
}
