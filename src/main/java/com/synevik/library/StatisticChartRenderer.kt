/*
 * Replaces the bar chart renderer's per-set drawing so each bar is a rounded rectangle in its data
 * set's colour. setRadius should be called before drawing; until then the radius is 0 and bars
 * have square corners.
 */
package com.synevik.library

import android.graphics.Canvas
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Draws the statistic bars with rounded corners of the radius set by setRadius.
 */
class StatisticChartRenderer(
    chart: BarChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : BarChartRenderer(chart, animator, viewPortHandler) {

    private var radius = 0f

    fun setRadius(radius: Int) {
        this.radius = radius.toFloat()
    }

    override fun drawDataSet(c: Canvas, dataSet: BarDataSet, index: Int) {
        // Rectangle i takes the set's colour i. The chart library cycles through the set's colour
        // list, so a set with one colour paints every bar alike.
        barRects(dataSet).forEachIndexed { i, rect ->
            renderPaint.color = dataSet.getColor(i)
            // The same radius is used on both axes, so each corner is a circular arc.
            c.drawRoundRect(rect, radius, radius, renderPaint)
        }
    }
}
