/*
 * Draws a pulsing marker on a GoogleMap. Three circle ground overlays share one bitmap at the same
 * position, and each overlay grows and fades in a loop. startPulse first calls clear, so only one
 * pulse set exists at a time. The overlays and their animators are kept in parallel lists. clear
 * removes the overlays from the map, stops the animators and empties both lists, so it should be
 * called before the map is discarded.
 */
package com.synevik.library

import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.animation.LinearInterpolator
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.obrerex.tonadriver.R

class PulseCircleAnimator {

    private val overlays = mutableListOf<GroundOverlay>()
    private val animators = mutableListOf<ValueAnimator>()

    /**
     * Each cycle runs 4 s linearly from 0 to 25000, and the value is used as the overlay width in
     * metres. Transparency follows the animated fraction, so at halfway the circle is 12500 m wide
     * and 50% transparent. It becomes fully transparent just as it reaches full size.
     */
    private fun createAnimator(index: Int, overlay: GroundOverlay): ValueAnimator = ValueAnimator.ofFloat(0f, 25000f).apply {
        duration = 4000L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        // Start delays of 0, 1300 and 2600 ms stagger the three rings within each 4 s cycle.
        startDelay = index * 1300L
        setEvaluator(FloatEvaluator())
        addUpdateListener { animator ->
            val progress = animator.animatedValue as Float
            with(overlay) {
                setDimensions(progress)
                setTransparency(animator.animatedFraction)
            }
        }
        start()
    }

    private fun createCircleBitmap(context: Context): BitmapDescriptor {
        // The circle has radius 250 and is centred, so it fills the whole 500×500 bitmap.
        val size = 500
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint().apply {
            color = context.getColorCompat(R.color.day_ff60_night_ff78)
        }
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    private fun addOverlay(circle: BitmapDescriptor, map: GoogleMap, latLng: LatLng): GroundOverlay? {
        val overlayOptions = GroundOverlayOptions()
            .position(latLng, 0f)
            .image(circle)

        return map.addGroundOverlay(overlayOptions)
    }

    fun clear() {
        overlays.forEach { it.remove() }
        animators.forEach {
            // Listeners are removed before cancelling, so no later update reaches an overlay that
            // was just removed.
            it.removeAllUpdateListeners()
            it.cancel()
        }
        overlays.clear()
        animators.clear()
    }

    fun startPulse(context: Context, map: GoogleMap, latLng: LatLng) {
        clear()
        val circle = createCircleBitmap(context)

        repeat(3) { index ->
            val overlay = addOverlay(circle, map, latLng) ?: return
            val animator = createAnimator(index, overlay)
            overlays.add(overlay)
            animators.add(animator)
        }
    }
}
