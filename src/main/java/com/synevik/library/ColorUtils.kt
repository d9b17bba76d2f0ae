package com.synevik.library

import android.graphics.Color
import androidx.annotation.ColorInt

object ColorUtils {

    /**
     * Black or white, whichever contrasts more with [color] (WCAG relative luminance: black above
     * about 0.18).
     */
    @ColorInt
    fun getContrastColor(@ColorInt color: Int): Int {
        val luminance = androidx.core.graphics.ColorUtils.calculateLuminance(color)
        // This holds when (L+0.05)² > 0.0525, that is, when L is above about 0.179. For example,
        // mid grey 0x808080 has L ≈ 0.216 and gets black text.
        return if ((luminance + 0.05) / 0.05 > 1.05 / (luminance + 0.05)) Color.BLACK else Color.WHITE
    }

    /**
     * [color] darkened by a tenth.
     */
    @ColorInt
    fun shade(@ColorInt color: Int): Int = androidx.core.graphics.ColorUtils.blendARGB(color, Color.BLACK, 0.1f)
}

/**
 * The dark or light text color that stays readable on this background color.
 */
@ColorInt
fun Int.getDarkOrLightColor(): Int = ColorUtils.getContrastColor(this)

/**
 * Whether this background color is light, so dark text reads on it.
 */
fun Int.isLight(): Boolean = ColorUtils.getContrastColor(this) == Color.BLACK

/**
 * This color with its alpha replaced by [alpha], 0 (transparent) to 255 (opaque).
 */
@ColorInt
fun Int.withAlpha(alpha: Int): Int = androidx.core.graphics.ColorUtils.setAlphaComponent(this, alpha)

/**
 * The grey of secondary icons on this background color: its contrast color at 54% opacity.
 */
@ColorInt
fun Int.toGreyColorTint(): Int = getDarkOrLightColor().withAlpha(138)

/**
 * This colour resource id as a colour.
 */
@ColorInt
fun Int.toColorCompat(context: android.content.Context): Int = context.getColorCompat(this)

/**
 * The text colour that reads on this background colour.
 */
val Int.fontColor: Int
    /**
     * This is the same color that isLight compares with black.
     */
    @ColorInt get() = getDarkOrLightColor()
