// Stand-in for MPAndroidChart (not served): the area of the chart's view that the data is drawn in.
package com.github.mikephil.charting.utils

import android.graphics.RectF

class ViewPortHandler {
    val contentRect = RectF()

    /**
     * The content area is the whole chart here, with none of the offsets MPAndroidChart keeps.
     */
    fun setChartDimens(width: Float, height: Float) {
        contentRect.set(0f, 0f, width, height)
    }
}
