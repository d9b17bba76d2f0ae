/*
 * A ViewDragHelper receives the touch stream through onInterceptTouchEvent and onTouchEvent and
 * moves the child along the one axis that setDragDirectMode selects. On release the child settles
 * either home or a full size away, and computeScroll keeps the settling frames coming. The closing
 * flag links the release to the position callback, which reports onSwipeBack once the child is
 * fully off.
 */
package com.synevik.library.utils.views.swipe_back

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import kotlin.math.abs

/**
 * Lets its first child be dragged off screen to close the screen: released past a quarter of the
 * size it leaves and reports onSwipeBack, otherwise it settles back. Progress goes to the listener.
 */
class SwipeBackLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    enum class DragEdge { TOP, BOTTOM, LEFT, RIGHT }

    enum class DragDirectMode { VERTICAL, HORIZONTAL }

    interface SwipeBackListener {
        /** [fraction] of the way to closing, and [fractionOfTotal] of the whole size, 0 to 1. */
        fun onSwipeProgress(fraction: Float, fractionOfTotal: Float)

        fun onSwipeBack(dragEdge: DragEdge)
    }

    private var mode = DragDirectMode.VERTICAL
    private var listener: SwipeBackListener? = null
    /**
     * Set by a release past the threshold and cleared when onSwipeBack fires; while it is set, no
     * new drag can start.
     */
    private var closing = false

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int) = child === getChildAt(0) && !closing

        // The drag axis may move a full size either way, and the other axis is held at 0.
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int) =
            if (mode == DragDirectMode.VERTICAL) top.coerceIn(-height, height) else 0

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) =
            if (mode == DragDirectMode.HORIZONTAL) left.coerceIn(-width, width) else 0

        override fun getViewVerticalDragRange(child: View) = if (mode == DragDirectMode.VERTICAL) height else 0

        override fun getViewHorizontalDragRange(child: View) = if (mode == DragDirectMode.HORIZONTAL) width else 0

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            val size = if (mode == DragDirectMode.VERTICAL) height else width
            // A layout with no size yet would divide by zero below.
            if (size == 0) return
            val offset = abs(if (mode == DragDirectMode.VERTICAL) top else left).toFloat()
            // With height 800 and top 100, the threshold is 200, so fraction is 0.5 and
            // fractionOfTotal is 0.125; at top 400, fraction is capped at 1 and fractionOfTotal is
            // 0.5.
            listener?.onSwipeProgress((offset / (size * CLOSE_FRACTION)).coerceAtMost(1f), offset / size)
            if (closing && offset >= size) {
                // Cleared first so the report goes out once per close.
                closing = false
                listener?.onSwipeBack(edgeOf(left, top))
            }
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val vertical = mode == DragDirectMode.VERTICAL
            val offset = if (vertical) releasedChild.top else releasedChild.left
            val size = if (vertical) height else width
            // Only the position decides, not the fling speed: with width 1000, left -300 is past
            // 250, so the child settles at -1000.
            closing = abs(offset) > size * CLOSE_FRACTION
            val target = if (!closing) 0 else if (offset > 0) size else -size
            dragHelper.settleCapturedViewAt(if (vertical) 0 else target, if (vertical) target else 0)
            invalidate()
        }
    })

    private fun edgeOf(left: Int, top: Int) = when {
        // A downward drag reports TOP and an upward one BOTTOM; a rightward drag reports LEFT and
        // a leftward one RIGHT.
        mode == DragDirectMode.VERTICAL && top > 0 -> DragEdge.TOP
        mode == DragDirectMode.VERTICAL -> DragEdge.BOTTOM
        left > 0 -> DragEdge.LEFT
        else -> DragEdge.RIGHT
    }

    fun setDragDirectMode(mode: DragDirectMode) {
        this.mode = mode
    }

    fun setOnSwipeBackListener(listener: SwipeBackListener?) {
        this.listener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent) = dragHelper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        // Consuming every event keeps the rest of the gesture flowing to the helper.
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation()
    }

    private companion object {
        const val CLOSE_FRACTION = 0.25f
    }
}
