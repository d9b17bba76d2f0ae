/*
 * Decodes each route string into points and joins them all, in list order, into one polyline 8
 * wide; nothing is kept between calls.
 */
package com.synevik.library

import android.graphics.Color
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions

/**
 * Turns the encoded polylines of a route (Google's encoded polyline format) into one polyline,
 * light on a dark map and dark on a light one.
 */
class RouteDecoder(private val route: List<String>, private val isDarkTheme: Boolean) {

    fun decode(): PolylineOptions = PolylineOptions()
        .addAll(route.flatMap(::decodePath))
        .color(if (isDarkTheme) Color.WHITE else Color.BLACK)
        .width(8f)

    /**
     * Each chunk is a character minus 63: its low five bits carry data, and bit 0x20 means another
     * chunk follows. A set low bit in the result marks a negative delta, so "A" gives 2, which is
     * +1, and "@" gives 1, which is -1.
     */
    private fun decodePath(encoded: String): List<LatLng> {
        val points = ArrayList<LatLng>()
        var index = 0
        var lat = 0
        var lng = 0
        while (index < encoded.length) {
            val deltas = IntArray(2)
            for (i in 0..1) {
                var result = 0
                var shift = 0
                var b: Int
                do {
                    b = encoded[index++].code - 63
                    result = result or ((b and 0x1f) shl shift)
                    shift += 5
                } while (b >= 0x20)
                deltas[i] = if (result and 1 != 0) (result shr 1).inv() else result shr 1
            }
            // Deltas add up from 0 for each string, in units of 1e-5 degrees.
            lat += deltas[0]
            lng += deltas[1]
            points.add(LatLng(lat / 1e5, lng / 1e5))
        }
        return points
    }
}
