package com.synevik.library

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView scroll listener that reports the scroll direction.
 *
 * - At the first position: invokes the callback with `false`
 * - Scrolling down: accumulates the distance and invokes the callback with `true`
 *   once it exceeds [threshold], then resets the distance
 * - Scrolling up: accumulates the distance and invokes the callback with `false`
 *   once it falls below -[threshold], then resets the distance
 *
 * @param threshold Scroll distance in pixels before the callback is invoked
 * @param callback Receives `true` after scrolling down past the threshold, `false` otherwise
 */
internal class LoadMoreScrollListener(
    private val threshold: Float,
    private val callback: ((Boolean) -> Unit)?
) : RecyclerView.OnScrollListener() {

    private var accumulatedScroll = 0f
    private var thresholdReached = false

    /**
     * Called when RecyclerView scroll position changes.
     *
     * @param recyclerView The RecyclerView being scrolled
     * @param dx Delta x (horizontal scroll amount)
     * @param dy Delta y (vertical scroll amount, positive = down)
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // The cast throws if the list uses any other layout manager.
        val layoutManager = recyclerView.layoutManager
                as LinearLayoutManager
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

        // The first-position check comes first. At the top, every scroll event reports false and
        // the accumulated distance is left as it was.
        when {
            // At the first position
            firstVisiblePosition == 0 -> {
                thresholdReached = false
                callback?.invoke(false)
            }

            // Scrolling down - accumulate and check threshold
            dy > 0 -> {
                // Distance carries across direction changes. For example, 80 down then 30 up
                // leaves 50.
                accumulatedScroll += dy
                // Example: with threshold 100, three scrolls of 40 reach 120 on the third, fire
                // once and reset to 0.
                if (accumulatedScroll > threshold) {
                    accumulatedScroll = 0f
                    thresholdReached = true
                    callback?.invoke(true)
                }
            }

            // Scrolling up - accumulate and check negative threshold
            else -> {
                accumulatedScroll += dy
                if (accumulatedScroll < -threshold) {
                    thresholdReached = false
                    callback?.invoke(false)
                    accumulatedScroll = 0f
                }
            }
        }
    }

    companion object
}
