// Stand-in for Mapbox's OnMapReadyCallback (Mapbox Maps SDK, not served).
package com.mapbox.mapboxsdk.maps

fun interface OnMapReadyCallback {
    fun onMapReady(mapboxMap: MapboxMap)
}
