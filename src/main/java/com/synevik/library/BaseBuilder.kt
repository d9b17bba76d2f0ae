package com.synevik.library

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable

/**
 * Base of the drawable builders: collects the shape (fill, corners, stroke and its dashes) and
 * builds it as a [GradientDrawable]. Each setter returns the concrete builder [T].
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseBuilder<T : BaseBuilder<T>> {

    /**
     * Null until rectangle or circle is called; getDrawable then returns null.
     */
    private var shape: Int? = null
    /**
     * Defaults of 0 mean square corners and a fill of colour 0, which is transparent.
     */
    private var cornerRadius = 0
    private var solidColor = 0
    private var hasStroke = false
    private var strokeWidth = 0
    private var strokeColor = 0
    /**
     * Floats because setStroke takes dash lengths as floats; a dash width of 0 draws a solid
     * stroke.
     */
    private var dashWidth = 0f
    private var dashGap = 0f
    private var ripple = false
    private var rippleColor = 0

    /**
     * apply returns this; the cast to T holds only while each subclass passes itself as T.
     */
    fun rectangle(): T = apply { shape = GradientDrawable.RECTANGLE } as T

    fun circle(): T = apply { shape = GradientDrawable.OVAL } as T

    fun cornerRadius(cornerRadius: Int): T = apply { this.cornerRadius = cornerRadius } as T

    fun solidColor(solidColor: Int): T = apply { this.solidColor = solidColor } as T

    /**
     * Whether the stroke is drawn; it is off until this is called with true.
     */
    fun stroke(hasStroke: Boolean): T = apply { this.hasStroke = hasStroke } as T

    fun strokeWidth(strokeWidth: Int): T = apply { this.strokeWidth = strokeWidth } as T

    fun strokeColor(strokeColor: Int): T = apply { this.strokeColor = strokeColor } as T

    fun dashWidth(dashWidth: Int): T = apply { this.dashWidth = dashWidth.toFloat() } as T

    fun dashGap(dashGap: Int): T = apply { this.dashGap = dashGap.toFloat() } as T

    /**
     * Whether a touch shows a ripple of [rippleColor] over the shape; off until called with true.
     */
    fun ripple(ripple: Boolean): T = apply { this.ripple = ripple } as T

    fun rippleColor(rippleColor: Int): T = apply { this.rippleColor = rippleColor } as T

    /**
     * The shape set so far, or null when no shape was chosen.
     */
    protected fun getDrawable(): Drawable? = shape?.let {
        // With ripple on, the shape becomes the ripple's content; with a null mask the ripple is
        // clipped to it.
        GradientDrawable().apply {
            shape = it
            cornerRadius = this@BaseBuilder.cornerRadius.toFloat()
            setColor(solidColor)
            // Width, colour and dashes take effect only after stroke(true).
            if (hasStroke) setStroke(strokeWidth, strokeColor, dashWidth, dashGap)
        }.let { if (ripple) RippleDrawable(ColorStateList.valueOf(rippleColor), it, null) else it }
    }

    abstract fun build(): Drawable
}
