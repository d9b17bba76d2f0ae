// Stand-in for Mapbox's location layer plugin (mapbox-android-plugin-locationlayer, not served; it draws the
// device position with the SDK's renderer): keeps whether the layer is on.
package com.mapbox.mapboxsdk.plugins.locationlayer

import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style

class LocationLayerPlugin(mapView: MapView, mapboxMap: MapboxMap, style: Style?) {
    var isLocationLayerEnabled = false
        private set

    fun setLocationLayerEnabled(enabled: Boolean) {
        isLocationLayerEnabled = enabled
    }
}
