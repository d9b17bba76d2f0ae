// Stand-in for MPAndroidChart (not served): grows the bars from 0 to their height, redrawing the chart.
package com.github.mikephil.charting.animation

import android.animation.ValueAnimator
import android.view.View

class ChartAnimator(private val chart: View) {
    var phaseY: Float = 1f
        private set

    fun animateY(durationMillis: Int) {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMillis.toLong()
            addUpdateListener {
                phaseY = it.animatedValue as Float
                chart.postInvalidate()
            }
            start()
        }
    }
}
