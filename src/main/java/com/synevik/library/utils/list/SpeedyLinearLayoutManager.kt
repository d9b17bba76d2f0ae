/*
 * Makes RecyclerView smooth scrolling run at a fixed pace set by MILLISECONDS_PER_INCH.
 * smoothScrollToPosition starts a scroller that takes its time per pixel from that constant and
 * the screen density.
 */
package com.synevik.library.utils.list

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SpeedyLinearLayoutManager  : LinearLayoutManager {
    companion object {
         /**
          * At densityDpi 440, each pixel takes 175 / 440 ≈ 0.40 ms, so a 1000 px scroll takes
          * about 400 ms.
          */
         private const val MILLISECONDS_PER_INCH = 175f
     }
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout) {}

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {}

    /**
     * The state argument is not used. Only the target position is passed to the scroller.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val linearSmoothScroller = SpeedyScroller(recyclerView.context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    private class SpeedyScroller(context: Context): LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) =
             MILLISECONDS_PER_INCH / displayMetrics.densityDpi
    }
}
