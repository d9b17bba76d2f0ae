/*
 * Wraps another Drawable and draws it mirrored about the canvas centre. Alpha, colour filter,
 * opacity, intrinsic size and level are all passed to the wrapped drawable, so it behaves like the
 * original apart from the flip.
 */
package com.synevik.library

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable

class FlippedDrawable(
    private var drawable: Drawable,
    private var mirrorMode: Int
) : Drawable() {

    override fun draw(canvas: Canvas) {
        // The saved count lets restoreToCount undo the scale, so later drawing on the same canvas
        // is not mirrored.
        val checkpoint = canvas.save()
        // Scaling by -1 around the centre mirrors in place; on a 100-pixel-high canvas the pivot
        // is 50, so y=10 maps to 50+(10-50)(-1)=90.
        if (mirrorMode == MIRROR_VERTICAL) canvas.scale(
            1f,
            -1f,
            (canvas.width / 2).toFloat(),
            (canvas.height / 2).toFloat()
        )
        else canvas.scale(
            -1f,
            1f,
            (canvas.width / 2).toFloat(),
            (canvas.height / 2).toFloat()
        )
        // Bounds come from the canvas size, not from this drawable's own bounds, so the wrapped
        // drawable fills the whole canvas.
        drawable.bounds = Rect(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        canvas.restoreToCount(checkpoint)
    }

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = drawable.opacity

    override fun getIntrinsicHeight(): Int =
        drawable.intrinsicHeight

    override fun getIntrinsicWidth(): Int =
        drawable.intrinsicWidth

    /**
     * Passes the level on and redraws, returning true to report that the appearance may have
     * changed.
     */
    override fun onLevelChange(level: Int): Boolean {
        drawable.level = level
        invalidateSelf()
        return true
    }

    companion object {

        /**
         * Flips the drawable vertically; any other mode flips it horizontally.
         */
        const val MIRROR_VERTICAL = 1
    }
}
