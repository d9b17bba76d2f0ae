// Stand-in for MPAndroidChart (not served): a view drawn over a highlighted entry.
package com.github.mikephil.charting.components

import android.graphics.Canvas
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.highlight.Highlight

interface IMarker {
    fun refreshContent(e: BarEntry, highlight: Highlight)
    fun draw(canvas: Canvas, posX: Float, posY: Float)
}
