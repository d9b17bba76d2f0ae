// Stand-in for MPAndroidChart (not served): a bar chart view that draws the entries it is given through its
// renderer and shows its marker over the bar that is tapped.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

class BarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val animator = ChartAnimator(this)
    val viewPortHandler = ViewPortHandler()
    var renderer: BarChartRenderer = BarChartRenderer(this, animator, viewPortHandler)
    var data: BarData? = null
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    var description: Description? = Description()
    val legend = Legend()
    var marker: IMarker? = null
    var doubleTapZoom = true
    var barsFitted = false
    var highlighted: Highlight? = null
        private set

    /**
     * Here this only stores the flag, and nothing zooms on a double tap, unlike MPAndroidChart,
     * where the flag switches double-tap zoom.
     */
    fun setDoubleTapToZoomEnabled(enabled: Boolean) { doubleTapZoom = enabled }

    fun setFitBars(enabled: Boolean) { barsFitted = enabled }

    fun animateY(durationMillis: Int) = animator.animateY(durationMillis)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        viewPortHandler.setChartDimens(w.toFloat(), h.toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        renderer.drawData(canvas)
        val set = data?.dataSets?.getOrNull(highlighted?.dataSetIndex ?: return) ?: return
        val index = set.entries.indexOfFirst { it.x == highlighted?.x }
        val rect = renderer.barRects(set).getOrNull(index) ?: return
        marker?.draw(canvas, rect.centerX(), rect.top)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) return true
        val set = data?.dataSets?.firstOrNull() ?: return true
        val index = renderer.barRects(set).indexOfFirst { event.x >= it.left && event.x <= it.right }
        val entry = set.entries.getOrNull(index)
        highlighted = entry?.let { Highlight(it.x, it.y, 0) }
        if (entry != null) marker?.refreshContent(entry, highlighted!!)
        invalidate()
        return true
    }
}
