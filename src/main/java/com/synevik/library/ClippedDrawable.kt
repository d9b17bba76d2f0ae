/*
 * Draws another drawable scaled to cover this drawable's bounds with its aspect ratio kept and
 * centered, and clips whatever spills past the bounds. Alpha, color filter and opacity are
 * forwarded straight to the wrapped drawable.
 */
package com.synevik.library

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.roundToInt

class ClippedDrawable constructor(private val target: Drawable) : Drawable() {
    @Suppress("DEPRECATION")
    override fun getOpacity(): Int {
        return target.opacity
    }

    override fun setAlpha(alpha: Int) {
        target.alpha = alpha
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        // The target's bounds can extend beyond this drawable's bounds on one axis, so clip before
        // drawing and restore afterwards.
        canvas.clipRect(bounds)
        target.draw(canvas)
        canvas.restore()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        target.colorFilter = colorFilter
    }

    override fun setBounds(bounds: Rect) {
        super.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom)
    }

    // Scales the target so that it covers the new bounds, centered; draw() clips the overflow.
    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        val oldBounds = RectF(
            0f,
            0f,
            target.intrinsicWidth.toFloat(),
            target.intrinsicHeight.toFloat()
        )
        val newBounds = RectF(
            left.toFloat(),
            top.toFloat(),
            right.toFloat(),
            bottom.toFloat()
        )

        val m = Matrix()
        // m fits the new bounds inside the intrinsic rect, and its inverse maps the intrinsic rect
        // so it covers the bounds. Example: intrinsic 100x50 and bounds 0,0,200,200 give a scale
        // of 0.25, so the inverse scales by 4 and the target gets -100,0,300,200.
        m.setRectToRect(newBounds, oldBounds, Matrix.ScaleToFit.CENTER)
        val inverse = Matrix()
        m.invert(inverse)
        inverse.mapRect(oldBounds)

        target.setBounds(
            oldBounds.left.roundToInt(),
            oldBounds.top.roundToInt(),
            oldBounds.right.roundToInt(),
            oldBounds.bottom.roundToInt()
        )

        // Stores this drawable's own bounds, which draw() clips to.
        super.setBounds(left, top, right, bottom)
    }
}
