/*
 * Hosts one input panel in a keyboard-style layout and relays its events to a single
 * UnderKeyboardListener. setMode shows the layout if it is not displayed, applies the theme's
 * background color, removes all children and adds the picker that matches the mode. INT and FLOAT
 * get a CalendarPicker and DATE gets a DatePickerView. The container is itself the listener of
 * both pickers, so onValueEntered becomes onTextSelected, onDateSet becomes onDateSelected and
 * onClose becomes onDismiss. applyTheme only stores the controller, so it must be called before
 * setMode for the colors to be used.
 */
package com.synevik.library.utils.views.additional_chat_container

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.synevik.library.logDebug
import com.synevik.library.BaseKeyboardLayout
import com.synevik.library.CalendarPicker
import com.synevik.library.ChatMessage
import com.synevik.library.DatePickerView
import com.synevik.library.ThemeController

internal class UnderKeyboardAdditionalChatContainer(context: Context, set: AttributeSet?) :
    BaseKeyboardLayout(context, set),
    ThemeController.ThemeControllerListener, CalendarPicker.CalendarPickerListener,
    DatePickerView.DatePickerListener {

    private var listener: UnderKeyboardListener? = null

    private var themeController: ThemeController? = null

    interface UnderKeyboardListener {
        fun onDateSelected(year: Int, month: Int, day: Int)
        fun onTextSelected(text: String)
        fun onDismiss()
    }

    private fun addCalendarView(isFloat: Boolean) {
        CalendarPicker(context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // INT passes false here and FLOAT passes true.
            setInt(isFloat)
            setListener(this@UnderKeyboardAdditionalChatContainer)
            themeController?.let { applyTheme(it) }
            this@UnderKeyboardAdditionalChatContainer.addView(this)
        }
    }

    private fun addDatePicker() {
        DatePickerView(context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setOnDateSelectedListener(this@UnderKeyboardAdditionalChatContainer)
            themeController?.let { applyTheme(it) }
            this@UnderKeyboardAdditionalChatContainer.addView(this)
        }
    }

    fun setListener(listener: UnderKeyboardListener?) {
        this.listener = listener
    }

    fun setMode(mode: ChatMessage.Keyboard.KeyboardMode) {
        logDebug("ChatWarden", "under keyboard ${mode.name}")
        if (!isDisplayed()) {
            show()
        }
        themeController?.let { setBackgroundColor(it.getColor("chatArea.backgroundColor")) }
        // Clearing first keeps at most one picker inside the container at a time.
        removeAllViews()
        // Any other mode returns after clearing, which leaves the layout shown but empty.
        when (mode) {
            ChatMessage.Keyboard.KeyboardMode.INT -> addCalendarView(false)
            ChatMessage.Keyboard.KeyboardMode.FLOAT -> addCalendarView(true)
            ChatMessage.Keyboard.KeyboardMode.DATE -> addDatePicker()
            else -> return
        }
    }

    override fun onClose() {
        listener?.onDismiss()
    }

    override fun onDateSet(year: Int, month: Int, day: Int) {
        listener?.onDateSelected(year, month, day)
    }

    override fun onValueEntered(value: String) {
        listener?.onTextSelected(value)
    }

    /**
     * Only the child views are removed; the layout's displayed state is left as it is.
     */
    fun clear() {
        logDebug("ChatWarden", "under keyboard clear")
        removeAllViews()
    }

    override fun applyTheme(themeController: ThemeController) {
        this.themeController = themeController
    }
}
