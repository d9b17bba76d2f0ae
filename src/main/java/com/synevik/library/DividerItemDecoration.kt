/*
 * RecyclerView decoration that draws a divider drawable between the items of a LinearLayoutManager
 * list. getItemOffsets reserves room before every item except the first and stores the list
 * orientation. onDraw reads that stored orientation and draws vertical bars for a horizontal list
 * or horizontal bars for a vertical one. An optional tint, a fixed height and a per-position
 * filter change what is drawn.
 */
package com.synevik.library

import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(
    private val divider: Drawable,
    private val startOffset: Int,
    private val endOffset: Int,
    private val colorTint: Int?,
    private val dividerHeight: Int?,
    private val visibilityFilter: DividerFilter?
) : RecyclerView.ItemDecoration() {

    /**
     * Written by getItemOffsets or setOrientation; onDraw uses whichever value was written last,
     * and HORIZONTAL until then.
     */
    private var orientation: Int = RecyclerView.HORIZONTAL

    interface DividerFilter {
        fun shouldDraw(position: Int): Boolean
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // The first adapter item gets no gap, so gaps only appear between items.
        if (parent.getChildAdapterPosition(view) == 0) {
            return
        }

        // Throws if the layout manager is not a LinearLayoutManager.
        orientation = (parent.layoutManager as LinearLayoutManager).orientation

        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.left = divider.intrinsicWidth
        } else if (orientation == RecyclerView.VERTICAL) {
            outRect.top = divider.intrinsicHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The names describe the divider's shape, so a horizontal list gets vertical dividers.
        when (orientation) {
            RecyclerView.HORIZONTAL -> drawVertical(c, parent)
            RecyclerView.VERTICAL -> drawHorizontal(c, parent)
        }
    }

    private fun drawVertical(c: Canvas, parent: RecyclerView) {
        val top = parent.paddingTop
        val bottom = parent.height - parent.paddingBottom

        // The tint is set on the shared drawable on every draw pass; SRC_ATOP recolors only the
        // drawable's opaque pixels.
        colorTint?.let { color ->
            divider.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }

        val childCount = parent.childCount
        // Stops before the last visible child, so no divider follows it; with fewer than two
        // children nothing is drawn.
        for (i in 0 until childCount - 1) {
            // A null filter draws every divider. Here the filter gets the child's index among
            // visible views, while drawHorizontal passes the adapter position.
            if (visibilityFilter?.shouldDraw(i) != false) {
                val child = parent.getChildAt(i)

                val params = child.layoutParams as RecyclerView.LayoutParams

                // Example: child right 100, margin 4, startOffset 2, intrinsic width 1 and
                // endOffset 3 give bounds from 106 to 110.
                val left = child.right + params.rightMargin + startOffset
                val right = left + divider.intrinsicWidth + endOffset
                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
        }
    }

    private fun drawHorizontal(c: Canvas, parent: RecyclerView) {
        // Here the start and end offsets inset the divider from both sides of the padded width.
        val left = parent.paddingLeft + startOffset
        val right = parent.width - parent.paddingRight - endOffset

        colorTint?.let { color ->
            divider.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }

        val childCount = parent.childCount
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)

            if (visibilityFilter?.shouldDraw(position) != false) {
                val params = child.layoutParams as RecyclerView.LayoutParams
                val top = child.bottom + params.bottomMargin
                // When dividerHeight is set, it replaces the intrinsic height. For example, child
                // bottom 300, margin 8 and height 2 give bounds from 308 to 310.
                val bottom = top + (dividerHeight ?: divider.intrinsicHeight)
                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
        }
    }

    /**
     * The next getItemOffsets pass on a non-first item overwrites this value from the layout
     * manager.
     */
    fun setOrientation(orientation: Int) {
        this.orientation = orientation
    }
}
