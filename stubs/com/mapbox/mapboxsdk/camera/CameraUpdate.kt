// Stand-in for Mapbox's CameraUpdate (Mapbox Maps SDK, not served): a camera change worked out against a map.
package com.mapbox.mapboxsdk.camera

import com.mapbox.mapboxsdk.maps.MapboxMap

fun interface CameraUpdate {
    fun getCameraPosition(mapboxMap: MapboxMap): CameraPosition?
}
