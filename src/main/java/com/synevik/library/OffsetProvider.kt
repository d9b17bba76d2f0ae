package com.synevik.library

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves the gap below each row that the adapter's [Callbacks] ask for; [applyToLast] false
 * leaves none below the last row.
 */
class OffsetProvider(
    private val callbacks: Callbacks,
    private val applyToFirst: Boolean,
    private val applyToLast: Boolean
) : RecyclerView.ItemDecoration() {

    interface Callbacks {
        fun getBottomOffset(position: Int): Int
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (position == 0 && !applyToFirst) return
        if (position == state.itemCount - 1 && !applyToLast) return
        outRect.bottom = callbacks.getBottomOffset(position)
    }
}
