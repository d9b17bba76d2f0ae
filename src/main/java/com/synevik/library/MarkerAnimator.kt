/*
 * Moves a map marker toward a target position and heading over a 1200 ms linear animation.
 * animateMarker starts a ValueAnimator that runs from 0 to 1, and each of its frames calls
 * updateMarker. updateMarker reads the marker's current position and rotation and sets each one to
 * the value the interpolator returns for the animated fraction.
 */
package com.synevik.library

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import kotlin.math.abs
import kotlin.math.sign

object MarkerAnimator {
    private class LatLngInterpolator {
        fun interpolate(fraction: Float, startValue: LatLng, endValue: LatLng): LatLng {
            val latitude = ((endValue.latitude - startValue.latitude) * fraction) + startValue.latitude
            var lngDelta = endValue.longitude - startValue.longitude

            // Take the shortest path across the 180th meridian.
            if (abs(lngDelta) > 180) {
                lngDelta -= sign(lngDelta) * 360
            }
            val longitude = lngDelta * fraction + startValue.longitude
            return LatLng(latitude, longitude)
        }

        fun interpolateHeading(fraction: Float, startValue: Float, endValue: Float): Float {
            // Adding 360 keeps the remainder non-negative for headings in 0..360. For example,
            // start 10 and end 350 give 340, which becomes -20 below.
            var deltaHeading = (endValue - startValue + 360) % 360
            // Turn through the smaller angle.
            val direction = if (deltaHeading > 180) -1 else 1
            if (direction <= 0) {
                deltaHeading -= 360
            }
            // For example, start 350 and end 10 give a delta of 20, and a fraction of 0.5 yields
            // 0.
            return (startValue + fraction * deltaHeading + 360) % 360
        }
    }

    private val interpolator = LatLngInterpolator()

    private fun updateMarker(
        marker: Marker,
        targetPosition: LatLng,
        targetHeading: Float,
        animation: ValueAnimator
    ) {
        val fraction = animation.animatedFraction

        marker.position = interpolator.interpolate(
            fraction,
            marker.position,
            targetPosition
        )

        marker.rotation = interpolator.interpolateHeading(
            fraction,
            marker.rotation,
            targetHeading
        )
    }

    fun animateMarker(marker: Marker, finalPosition: LatLng, finalHeading: Float) {
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.apply {
            duration = 1200
            interpolator = LinearInterpolator()
            addUpdateListener {
                updateMarker(marker, finalPosition, finalHeading, it)
            }
            start()
        }
    }
}
