package com.synevik.library

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import java.lang.ref.WeakReference
import kotlin.math.min

/**
 * Wrapper for keyboard that works with [KeyboardHeightPopup].
 */
open class BaseKeyboardLayout(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var cachedHeight: Int? = null

    private var rootWatcher: KeyboardHeightPopup? = null

    private var attachedToKeyboardEvents = true

    /**
     * Starts hidden with the default height so it has a size before any keyboard event arrives.
     */
    init {
        layoutParams ?: run {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, getDefaultHeight())
        }
        visibility = View.GONE
        setNewHeight(getDefaultHeight())
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private fun getDefaultHeight(): Int {
        return context.toPixels(250)
    }

    private fun setNewHeight(value: Int) {
        var keyboardHeight = value
        // Zero or negative heights reuse the last applied height, or toPixels(250) if none was
        // applied yet.
        if (keyboardHeight <= 0) {
            keyboardHeight = cachedHeight ?: run {
                context.toPixels(250)
            }
        }

        // The height is capped at toPixels(250), even when the keyboard reports a larger one.
        keyboardHeight = min(keyboardHeight, context.toPixels(250))

        // Skips relayout when the current height already matches; cachedHeight is then left as it
        // was.
        if (height == keyboardHeight) return

        val lp = layoutParams
        lp.height = keyboardHeight
        layoutParams = lp

        cachedHeight = keyboardHeight
    }

    /**
     * Call this method in order to stop listening to keyboard events and wait for the new [setRoot] call.
     */
    fun stopKeyboardWatcher() {
        rootWatcher?.stop()
        rootWatcher = null
    }

    fun hide() {
        visibility = View.GONE
    }

    fun isAttachedToKeyboardEvents(): Boolean {
        return attachedToKeyboardEvents
    }

    fun isDisplayed(): Boolean {
        return visibility == View.VISIBLE
    }

    fun show() {
        visibility = View.VISIBLE
        // Before the first layout, height is 0, so the cached or default height is applied.
        setNewHeight(height)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setRoot(rootView)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopKeyboardWatcher()
    }

    /**
     * Use this method to allow [KeyboardHeightPopup] to listen to keyboard events. If the value set to **false**
     * keyboard events will be ignored even if this wrapper was set as root via [setRoot]
     */
    fun setAttachedToKeyboardEvents(value: Boolean) {
        this.attachedToKeyboardEvents = value
    }

    /**
     * Use this method to set the chat root layout so the wrapper will catch keyboard events via listener
     */
    fun setRoot(chatRootLayout: View) {
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The root is held through a WeakReference so the popup does not keep the chat layout
        // alive.
        val heightPopup = KeyboardHeightPopup(
            context,
            windowManager,
            WeakReference(chatRootLayout),
            object : KeyboardHeightPopup.KeyboardListener {
                override fun onKeyboardStateChanged(
                    keyboardHeight: Int,
                    isKeyboardOpen: Boolean,
                    isLandscape: Boolean
                ) {
                    // When detached from keyboard events, visibility and height stay as they are.
                    if (!isAttachedToKeyboardEvents()) return

                    logDebug(
                        "UnderKeyboardView",
                        "keyboardHeight: $keyboardHeight, keyboardOpen: $isKeyboardOpen, isLandscape: $isLandscape"
                    )

                    // Visibility follows the keyboard, but height only changes while it is open,
                    // so closing keeps the last height.
                    visibility = if (isKeyboardOpen) View.VISIBLE else View.GONE

                    if (isKeyboardOpen) {
                        setNewHeight(keyboardHeight)
                    }
                }
            })

        // Starting is posted to run later, but the popup is stored at once so stopKeyboardWatcher
        // can reach it.
        stopKeyboardWatcher()
        post { if (rootWatcher === heightPopup) heightPopup.start() }
        rootWatcher = heightPopup
    }
}
