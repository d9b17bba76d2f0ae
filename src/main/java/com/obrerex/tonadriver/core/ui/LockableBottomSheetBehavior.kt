/*
 * A BottomSheetBehavior whose dragging is switched by allowDragging. When it is false, touch,
 * interception, nested-scroll and fling callbacks skip the base behaviour and report nothing
 * handled. onTouchEvent, onInterceptTouchEvent and onStartNestedScroll also return false for any
 * exception from the base class. from installs a new instance on a view's CoordinatorLayout
 * params.
 */
package com.obrerex.tonadriver.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class LockableBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    companion object {

        // Throws IllegalArgumentException unless the view has CoordinatorLayout params that
        // already carry a BottomSheetBehavior; the returned instance is new, built with the
        // no-argument constructor and set as the params' behaviour.
        fun <V : View> from(view: V): LockableBottomSheetBehavior<V> {
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")

            val behavior = params.behavior as? BottomSheetBehavior<*>
                ?: throw IllegalArgumentException(
                    "The view is not associated with BottomSheetBehavior"
                )

            return LockableBottomSheetBehavior<V>()
                .also { params.setBehavior(it) } as LockableBottomSheetBehavior<V>
        }
    }

    /**
     * Starts as true and is read on every callback, so a change applies to the next event.
     */
    var allowDragging: Boolean = true

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return try {
            // Returning false tells the CoordinatorLayout that the sheet did not consume the
            // event.
            if (allowDragging) super.onTouchEvent(parent, child, event) else false
        } catch (e: Exception) {
            false
        }
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        return try {
            // Returning false declines the nested scroll, so the pre-scroll and stop callbacks are
            // not expected for that gesture.
            if (allowDragging) super.onStartNestedScroll(
                coordinatorLayout,
                child,
                directTargetChild,
                target,
                axes,
                type
            ) else false
        } catch (e: Exception) {
            false
        }
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        type: Int
    ) {
        if (allowDragging) {
            super.onStopNestedScroll(coordinatorLayout, child, target, type)
        }
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // When locked, the consumed array is left as passed in, so the scrolling child keeps the
        // whole dy.
        if (allowDragging) {
            super.onNestedPreScroll(
                coordinatorLayout, child, target, dx, dy, consumed, type
            )
        }
    }

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: V,
        event: MotionEvent
    ): Boolean {
        return try {
            if (allowDragging) {
                super.onInterceptTouchEvent(parent, child, event)
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // When locked, the fling is reported as not consumed and goes to the scrolling child.
        return if (allowDragging) {
            super.onNestedPreFling(
                coordinatorLayout,
                child,
                target,
                velocityX,
                velocityY
            )
        } else {
            false
        }
    }
}
