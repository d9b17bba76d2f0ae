/*
 * Blends two colours by linear interpolation of their red, green and blue channels. The channels
 * are cached when the object is built and whenever either colour is set, so interpolate only does
 * arithmetic. The alpha of both colours is ignored, and Color.rgb makes every result fully opaque.
 */
package com.synevik.library

import android.graphics.Color

class ColorInterpolator(private var startColor: Int, private var endColor: Int) {
    private var startRed = 0
    private var startBlue = 0
    private var startGreen = 0
    private var endRed = 0
    private var endBlue = 0
    private var endGreen = 0

    init {
        updateChannels()
    }

    fun setStartColor(startColor: Int) {
        this.startColor = startColor
        updateChannels()
    }

    fun setEndColor(endColor: Int) {
        this.endColor = endColor
        updateChannels()
    }

    /**
     * Must run after any change to startColor or endColor, because interpolate reads only these
     * cached channels and would otherwise blend the old colours.
     */
    private fun updateChannels() {
        startRed = Color.red(startColor)
        startBlue = Color.blue(startColor)
        startGreen = Color.green(startColor)
        endRed = Color.red(endColor)
        endBlue = Color.blue(endColor)
        endGreen = Color.green(endColor)
    }

    fun interpolate(t: Float): Int {
        // Adding 0.5 before toInt rounds to the nearest value. For example, red from 0 to 255 at t
        // = 0.5 gives 127.5 + 0.5 = 128.0, so 128.
        val red = (startRed + ((endRed - startRed) * t + 0.5)).toInt()
        val green = (startGreen + ((endGreen - startGreen) * t + 0.5)).toInt()
        val blue = (startBlue + ((endBlue - startBlue) * t + 0.5)).toInt()
        return Color.rgb(red, green, blue)
    }
}
