package com.synevik.library

import android.graphics.drawable.Drawable
import android.graphics.drawable.RotateDrawable

/**
 * Sets up a [RotateDrawable]: its child, pivot (fractions of its size) and angles in degrees.
 */
object DrawableHelper {
    /**
     * These RotateDrawable setters exist only from API 23 on.
     */
    fun setDrawable(target: RotateDrawable, drawable: Drawable) = target.setDrawable(drawable)
    /**
     * When the drawable's pivot is relative, 0.5 is the centre; otherwise the value is in pixels.
     */
    fun setPivotX(target: RotateDrawable, pivotX: Float) = target.setPivotX(pivotX)
    fun setPivotY(target: RotateDrawable, pivotY: Float) = target.setPivotY(pivotY)
    fun setFromDegrees(target: RotateDrawable, degrees: Float) = target.setFromDegrees(degrees)
    fun setToDegrees(target: RotateDrawable, degrees: Float) = target.setToDegrees(degrees)
}
