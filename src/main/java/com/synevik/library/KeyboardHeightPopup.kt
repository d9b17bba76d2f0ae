/*
 * Measures the soft keyboard's height on each global layout pass of the root view and reports it
 * to the listener only when it changes. start() and stop() add and remove the same listener
 * instance, so they work as a pair. Once the weakly held root view has been collected, both do
 * nothing and the listener returns early.
 */
package com.synevik.library

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import java.lang.ref.WeakReference

/**
 * Watches the chat's root layout and reports the soft keyboard's height: the part of the window
 * that the visible frame no longer covers.
 */
class KeyboardHeightPopup(
    private val context: Context,
    private val windowManager: WindowManager,
    private val root: WeakReference<View>,
    private val listener: KeyboardListener
) {

    interface KeyboardListener {
        fun onKeyboardStateChanged(keyboardHeight: Int, isKeyboardOpen: Boolean, isLandscape: Boolean)
    }

    /**
     * -1 is never a computed height, since heights are clamped to at least 0, so the first layout
     * pass always reports, even a closed keyboard at 0.
     */
    private var lastHeight = -1

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val view = root.get() ?: return@OnGlobalLayoutListener
        val frame = Rect()
        view.getWindowVisibleDisplayFrame(frame)
        // Example: a root view 2400 px tall with the visible frame ending at 1500 gives 900. With
        // the keyboard hidden the frame reaches 2400, which gives 0. Negative differences are
        // clamped to 0.
        val height = (view.rootView.height - frame.bottom).coerceAtLeast(0)
        if (height != lastHeight) {
            lastHeight = height
            val landscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            listener.onKeyboardStateChanged(height, height > 0, landscape)
        }
    }

    fun start() {
        root.get()?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    fun stop() {
        root.get()?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }
}
