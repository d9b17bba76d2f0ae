package com.synevik.library

import androidx.recyclerview.widget.RecyclerView
import kotlin.Unit
import kotlin.math.abs

/**
 * Tells [onDirectionChanged] whether the list was scrolled up (true) or down (false), once the
 * scroll in that direction has gone past [thresholdPx], and again only when the direction turns.
 */
class ScrollThresholdListener(
    private val thresholdPx: Float,
    private val onDirectionChanged: (Boolean) -> Unit
) : RecyclerView.OnScrollListener() {

    private var distance = 0f
    private var lastUp: Boolean? = null

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy == 0) return
        // A turn in direction restarts the count, so only scrolling in the new direction counts
        // toward the threshold.
        if ((dy < 0) != (distance < 0)) distance = 0f
        distance += dy
        if (abs(distance) > thresholdPx) {
            val up = distance < 0
            // Only changes are reported. With a threshold of 10, scrolling down 30 and then down
            // 50 calls back once, with false.
            if (up != lastUp) {
                lastUp = up
                onDirectionChanged(up)
            }
        }
    }
}
