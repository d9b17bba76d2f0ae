// Stand-in for MPAndroidChart (not served): draws each data set's entries as bars scaled to the highest value.
package com.github.mikephil.charting.renderer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Bars rest on the bottom of the content area and scale to the highest value; MPAndroidChart maps
 * values through the chart's axis transformer instead.
 */
open class BarChartRenderer(
    protected val chart: BarChart,
    protected val animator: ChartAnimator,
    protected val viewPortHandler: ViewPortHandler
) {
    protected val renderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    fun drawData(c: Canvas) {
        chart.data?.dataSets?.forEachIndexed { index, dataSet -> drawDataSet(c, dataSet, index) }
    }

    protected open fun drawDataSet(c: Canvas, dataSet: BarDataSet, index: Int) {
        barRects(dataSet).forEachIndexed { i, rect ->
            renderPaint.color = dataSet.getColor(i)
            c.drawRect(rect, renderPaint)
        }
    }

    /** One rectangle per entry: equal x steps across the content, height in proportion to the highest value. */
    fun barRects(dataSet: BarDataSet): List<RectF> {
        val data = chart.data ?: return emptyList()
        val area = viewPortHandler.contentRect
        val step = area.width() / data.entryCount.coerceAtLeast(1)
        val max = data.yMax.takeIf { it > 0f } ?: 1f
        return dataSet.entries.map { entry ->
            val center = area.left + step * (entry.x + 0.5f)
            val half = step * data.barWidth / 2
            val top = area.bottom - area.height() * (entry.y / max) * animator.phaseY
            RectF(center - half, top, center + half, area.bottom)
        }
    }
}
