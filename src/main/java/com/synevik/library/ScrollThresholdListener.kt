package com.synevik.library

import androidx.recyclerview.widget.RecyclerView

/**
 * Reports the scroll direction once a list has moved [threshold] pixels the same way: true for
 * up (towards the start), false for down. A change of direction starts the count again.
 */
class ScrollThresholdListener(
    private val threshold: Float,
    private val onDirectionChanged: (Boolean) -> Unit
) : RecyclerView.OnScrollListener() {

    constructor(threshold: Int, onDirectionChanged: (Boolean) -> Unit) :
        this(threshold.toFloat(), onDirectionChanged)

    private var distance = 0f

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy == 0) return
        if ((dy > 0) != (distance > 0)) distance = 0f
        distance += dy
        if (distance > threshold || distance < -threshold) {
            onDirectionChanged(distance < 0)
            distance = 0f
        }
    }
}
