/*
 * The progress setter clamps the value and redraws, and onDraw turns it into the sweep of a 3 dp
 * stroke with round caps.
 */
package com.synevik.library.utils.views.icon_progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A ring that fills clockwise from the top with [progress] (0 to 100), in the stroke colour set.
 */
class HcCircularProgress(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 3 * resources.displayMetrics.density
    }

    var progress: Float = 0f
        set(value) {
            field = value.coerceIn(0f, 100f)
            invalidate()
        }

    fun setForegroundStrokeColor(color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is centred on the arc, so insetting by half its width keeps the line inside
        // the view.
        val inset = paint.strokeWidth / 2
        // -90° is twelve o'clock, and 3.6° per unit makes 100 a full circle, so 25 sweeps 90°.
        canvas.drawArc(inset, inset, width - inset, height - inset, -90f, progress * 3.6f, false, paint)
    }
}
