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
        return if ((luminance + 0.05) / 0.05 > 1.05 / (luminance + 0.05)) Color.BLACK else Color.WHITE
    }
}

/**
 * The dark or light text color that stays readable on this background color.
 */
@ColorInt
fun Int.getDarkOrLightColor(): Int = ColorUtils.getContrastColor(this)
