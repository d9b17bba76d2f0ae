// Stand-in for Mapbox's CameraPosition (Mapbox Maps SDK, not served): where the map looks.
package com.mapbox.mapboxsdk.camera

import com.mapbox.mapboxsdk.geometry.LatLng

/**
 * Builder keeps tilt and bearing as given; Mapbox's clamps tilt and wraps bearing into 0–360.
 */
data class CameraPosition(
    val target: LatLng?,
    val zoom: Double,
    val tilt: Double,
    val bearing: Double,
    val padding: DoubleArray?,
) {
    class Builder(position: CameraPosition? = null) {
        private var target = position?.target
        private var zoom = position?.zoom ?: 0.0
        private var tilt = position?.tilt ?: 0.0
        private var bearing = position?.bearing ?: 0.0
        private var padding = position?.padding

        fun target(target: LatLng?) = apply { this.target = target }
        fun zoom(zoom: Double) = apply { this.zoom = zoom }
        fun tilt(tilt: Double) = apply { this.tilt = tilt }
        fun bearing(bearing: Double) = apply { this.bearing = bearing }
        fun padding(left: Double, top: Double, right: Double, bottom: Double) =
            apply { padding = doubleArrayOf(left, top, right, bottom) }

        fun build() = CameraPosition(target, zoom, tilt, bearing, padding)
    }
}
