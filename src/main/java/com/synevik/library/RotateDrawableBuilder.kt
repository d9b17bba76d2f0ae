package com.synevik.library

import android.graphics.drawable.Drawable
import android.graphics.drawable.RotateDrawable

/**
 * Builder for a [RotateDrawable] that wraps the inner drawable of this builder.
 *
 * ## Supported Properties
 * - **rotation**: Start angle in degrees (default 0)
 * - **pivotX**: X coordinate of the pivot, relative to the drawable width (default 0.5)
 * - **pivotY**: Y coordinate of the pivot, relative to the drawable height (default 0.5)
 * - **maxRotation**: End angle in degrees (default 360)
 *
 * @see BaseBuilder for inherited wrapping capabilities
 */
class RotateDrawableBuilder : BaseBuilder<RotateDrawableBuilder>() {

    private var rotation = 0f
    private var pivotX = 0.5f
    private var pivotY = 0.5f
    /**
     * With the default start angle of 0, the drawable makes one full turn across its level range.
     */
    private var maxRotation = 360f

    /**
     * Builds the rotatable Drawable with all specified properties.
     *
     * If no inner drawable is set, returns an empty RotateDrawable.
     *
     * @return A RotateDrawable configured with all specified properties
     */
    override fun build(): Drawable {
        val rotateDrawable = RotateDrawable()

        // Without an inner drawable, pivot and angles are never applied. The result then keeps
        // RotateDrawable defaults whatever the setters were given.
        getDrawable()?.let { innerDrawable ->
            DrawableHelper.setDrawable(rotateDrawable, innerDrawable)
            // Pivots are fractions of the drawable size. For a drawable 40 px wide, pivotX 0.5
            // puts the pivot at 20 px.
            DrawableHelper.setPivotX(rotateDrawable, pivotX)
            DrawableHelper.setPivotY(rotateDrawable, pivotY)
            DrawableHelper.setFromDegrees(rotateDrawable, rotation)
            // The angle moves from the start angle to the end angle as the level goes from 0 to
            // 10000. With the defaults, level 5000 gives 180 degrees.
            DrawableHelper.setToDegrees(rotateDrawable, maxRotation)
        }

        return rotateDrawable
    }

    /**
     * Sets the start angle of the rotation in degrees.
     *
     * @param rotation The start angle in degrees
     * @return This builder for method chaining
     */
    fun setRotation(rotation: Float): RotateDrawableBuilder {
        this.rotation = rotation
        return this
    }

    /**
     * Sets the X coordinate of the rotation pivot point.
     *
     * The value is relative to the drawable's width:
     * - 0.0 = left edge
     * - 0.5 = center
     * - 1.0 = right edge
     *
     * @param pivotX The X pivot coordinate, relative to drawable width
     * @return This builder for method chaining
     */
    fun setPivotX(pivotX: Float): RotateDrawableBuilder {
        this.pivotX = pivotX
        return this
    }

    /**
     * Sets the Y coordinate of the rotation pivot point.
     *
     * The value is relative to the drawable's height:
     * - 0.0 = top edge
     * - 0.5 = center
     * - 1.0 = bottom edge
     *
     * @param pivotY The Y pivot coordinate, relative to drawable height
     * @return This builder for method chaining
     */
    fun setPivotY(pivotY: Float): RotateDrawableBuilder {
        this.pivotY = pivotY
        return this
    }

    /**
     * Sets the end angle of the rotation in degrees.
     *
     * Default is 360 degrees.
     *
     * @param maxRotation The end angle in degrees
     * @return This builder for method chaining
     */
    fun setMaxRotation(maxRotation: Float): RotateDrawableBuilder {
        this.maxRotation = maxRotation
        return this
    }

}
