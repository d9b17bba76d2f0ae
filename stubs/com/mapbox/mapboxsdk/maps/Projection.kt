// Stand-in for Mapbox's Projection (Mapbox Maps SDK, not served): Web Mercator between the camera's view and screen
// pixels (512-pixel tiles, as the SDK uses).
package com.mapbox.mapboxsdk.maps

import android.graphics.PointF
import com.mapbox.mapboxsdk.geometry.LatLng
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan

class Projection internal constructor(private val map: MapboxMap) {

    /**
     * Bearing, tilt and padding are ignored here, while the SDK's projection takes them into
     * account.
     */
    fun toScreenLocation(latLng: LatLng): PointF {
        val camera = map.cameraPosition
        val target = camera.target ?: LatLng()
        val (cx, cy) = worldPoint(target.latitude, target.longitude, camera.zoom)
        val (x, y) = worldPoint(latLng.latitude, latLng.longitude, camera.zoom)
        return PointF((x - cx + map.width / 2.0).toFloat(), (y - cy + map.height / 2.0).toFloat())
    }

    fun fromScreenLocation(point: PointF): LatLng {
        val camera = map.cameraPosition
        val target = camera.target ?: LatLng()
        val size = worldSize(camera.zoom)
        val (cx, cy) = worldPoint(target.latitude, target.longitude, camera.zoom)
        val x = cx + point.x - map.width / 2.0
        val y = cy + point.y - map.height / 2.0
        val longitude = x / size * 360.0 - 180.0
        val latitude = Math.toDegrees(2 * atan(exp(PI * (1 - 2 * y / size))) - PI / 2)
        return LatLng(latitude, longitude)
    }

    companion object {
        private fun worldSize(zoom: Double) = 512.0 * 2.0.pow(zoom)

        /** The point in pixels of the whole world at this zoom, from its top-left corner. */
        fun worldPoint(latitude: Double, longitude: Double, zoom: Double): Pair<Double, Double> {
            val size = worldSize(zoom)
            val lat = Math.toRadians(latitude.coerceIn(-85.05112878, 85.05112878))
            val x = (longitude + 180.0) / 360.0 * size
            val y = (1 - ln(tan(lat) + 1 / kotlin.math.cos(lat)) / PI) / 2 * size
            return x to y
        }
    }
}
