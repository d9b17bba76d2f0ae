// Stand-in for Mapbox's LatLng (Mapbox Maps SDK, not served): a latitude/longitude pair.
package com.mapbox.mapboxsdk.geometry

import android.location.Location

/**
 * There is no range check here, while the SDK's LatLng throws for a latitude outside -90 to 90.
 */
data class LatLng(var latitude: Double = 0.0, var longitude: Double = 0.0) {
    constructor(location: Location) : this(location.latitude, location.longitude)
}
