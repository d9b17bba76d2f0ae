package com.synevik.library

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts the space that [callbacks] give for each row under it.
 */
class OffsetProvider(private val callbacks: Callbacks) : RecyclerView.ItemDecoration() {

    interface Callbacks {
        fun getBottomOffset(position: Int): Int
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION) outRect.bottom = callbacks.getBottomOffset(position)
    }
}
