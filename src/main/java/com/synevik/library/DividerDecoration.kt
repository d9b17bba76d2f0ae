/*
 * getItemOffsets reserves ceil(height) px below every row, then onDraw paints the line into that
 * gap; height 1.5 reserves 2 px and draws 1.5.
 */
package com.synevik.library

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/** A line [height] px thick under each row but the last, indented by [inset] px on both sides. */
class DividerDecoration(private val height: Float, @ColorInt color: Int, private val inset: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = Math.ceil(height.toDouble()).toInt()
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // childCount - 1 skips the last attached child, the last row on screen, though its gap is
        // still reserved.
        for (i in 0 until parent.childCount - 1) {
            val bottom = parent.getChildAt(i).bottom.toFloat()
            // The line's ends step in by the parent's padding plus inset.
            canvas.drawRect(parent.paddingLeft + inset.toFloat(), bottom, parent.width - parent.paddingRight - inset.toFloat(), bottom + height, paint)
        }
    }
}
