package com.synevik.library

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a list's rows as its adapter's [Provider] asks: the top spacing above a row when [box],
 * the bottom spacing below it when [row].
 */
class AdapterTypeProvider(
    private val adapter: Provider,
    private val box: Boolean,
    private val row: Boolean
) : RecyclerView.ItemDecoration() {

    interface Provider {
        fun getTopSpacing(position: Int): Int

        fun getBottomSpacing(position: Int): Int
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view being removed or not yet bound has no adapter position and gets no extra offsets.
        if (position == RecyclerView.NO_POSITION) return
        // Only top and bottom are set; left and right keep the values already in outRect.
        if (box) outRect.top = adapter.getTopSpacing(position)
        if (row) outRect.bottom = adapter.getBottomSpacing(position)
    }
}
