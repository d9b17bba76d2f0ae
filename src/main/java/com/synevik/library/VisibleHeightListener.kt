/*
 * Reports the visible height of one attached view on every global layout pass. attach stores the
 * view and the callback and then registers the listener. detach unregisters the listener and
 * clears both, after which layout callbacks return at once.
 */
package com.synevik.library

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

class VisibleHeightListener : ViewTreeObserver.OnGlobalLayoutListener {
    private var view: View? = null
    private var action: ((height: Int) -> Unit)? = null

    fun detach() {
        logDebug("GlobalLayoutListener", "view is null: ${view == null}")

        view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

        action = null
        view = null
    }

    fun attach(view: View, action: (height: Int) -> Unit) {
        this.view = view
        this.action = action
        view.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val targetView = view ?: return

        if (targetView.viewTreeObserver?.isAlive == false) {
            view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            return
        }

        val visibleBounds = Rect()

        view?.getGlobalVisibleRect(visibleBounds)

        // Height in pixels of the view's on-screen part, e.g. top 100 and bottom 900 gives 800.
        val availableHeight = visibleBounds.bottom - visibleBounds.top

        action?.invoke(availableHeight)
    }
}
