// Stand-in for Mapbox's CameraUpdateFactory (Mapbox Maps SDK, not served): the camera updates this app asks for.
package com.mapbox.mapboxsdk.camera

import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.Projection
import kotlin.math.abs
import kotlin.math.log2
import kotlin.math.min

object CameraUpdateFactory {
    @JvmStatic
    fun newCameraPosition(cameraPosition: CameraPosition) = CameraUpdate { cameraPosition }

    /** Centres the bounds and takes the largest zoom at which they fit inside the view less the padding. */
    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int) =
        CameraUpdate { map ->
            val (west, north) = Projection.worldPoint(bounds.latNorth, bounds.lonWest, 0.0)
            val (east, south) = Projection.worldPoint(bounds.latSouth, bounds.lonEast, 0.0)
            val width = (map.width - paddingLeft - paddingRight).coerceAtLeast(1)
            val height = (map.height - paddingTop - paddingBottom).coerceAtLeast(1)
            val zoom = min(log2(width / abs(east - west).coerceAtLeast(1e-9)), log2(height / abs(south - north).coerceAtLeast(1e-9)))
            CameraPosition.Builder(map.cameraPosition).target(bounds.center).zoom(zoom.coerceIn(0.0, 22.0)).build()
        }
}
