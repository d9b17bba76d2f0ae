/*
 * Sizing helpers that derive a height from an aspect ratio and fall back to the display width when
 * no width is given.
 */
package com.synevik.library

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import kotlin.math.roundToInt

fun calculateHeight(ratioWidth: Float?, ratioHeight: Float?, width: Int): Int {
    // Ratio 4 by 3 with width 800 gives 800/1.333 = 600; without a usable ratio, integer division
    // by 16 truncates, so 100 gives 6*9 = 54.
    return if (ratioWidth != null && ratioWidth > 0 && ratioHeight != null && ratioHeight > 0) {
        (width / (ratioWidth / ratioHeight)).roundToInt()
    } else width / 16 * 9
}

@Suppress("DEPRECATION")
fun Context.getWidth(width: Int): Int {
    // Any width of zero or below falls back to the default display's width in pixels.
    return if (width > 0) width else {
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        wm.defaultDisplay.getSize(size)
        size.x
    }
}
