// Stand-in for Mapbox's UiSettings (Mapbox Maps SDK, not served): the gesture and compass switches.
package com.mapbox.mapboxsdk.maps

class UiSettings {
    var isRotateGesturesEnabled = true
    var isTiltGesturesEnabled = true
    var isCompassEnabled = true
}
