package com.synevik.library

import androidx.recyclerview.widget.RecyclerView

object RecyclerViewUtils {
    /**
     * Reports the list's vertical scroll offset in pixels each time it scrolls.
     */
    fun observeScrollOffset(recyclerView: RecyclerView, onOffset: (Float) -> kotlin.Unit) {
        // Each call adds another listener, so calling twice reports every scroll twice.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Reports the total offset rather than dy, so 0 means the list is at its top.
                onOffset(recyclerView.computeVerticalScrollOffset().toFloat())
            }
        })
    }
}
