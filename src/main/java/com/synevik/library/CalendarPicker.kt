/*
 * A horizontal row holding a number field that fills the free width and a send button. setInt
 * picks the field's input type. A click on send trims the text and passes a non-empty result to
 * the listener. applyTheme paints the row with the chat-area colour and gives the field a text
 * colour that contrasts with it.
 */
package com.synevik.library

import android.content.Context
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

/**
 * The bot's number keyboard: a field for a whole number (or a decimal one after setInt(true)) and
 * a send button that hands the number on.
 */
class CalendarPicker(context: Context) : LinearLayout(context), ThemeController.ThemeControllerListener {

    interface CalendarPickerListener {
        fun onValueEntered(value: String)
    }

    /**
     * When this is null, clicks on send are dropped.
     */
    private var listener: CalendarPickerListener? = null

    private val input = EditText(context)

    private val send = Button(context).apply { setText(R.string.hc_send) }

    init {
        orientation = HORIZONTAL
        // A width of 0 with weight 1 gives the field all the width the button leaves over.
        addView(input, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(send, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Sets the whole-number input type before any caller can choose one.
        setInt(false)
        send.setOnClickListener {
            val value = input.text.toString().trim()
            // Whitespace-only input sends nothing. "  42 " is sent as "42". The field is not
            // cleared afterwards.
            if (value.isNotEmpty()) listener?.onValueEntered(value)
        }
    }

    fun setInt(isFloat: Boolean) {
        // The flags are OR'd together: negative numbers are allowed in both modes, and a decimal
        // point only when isFloat is true.
        input.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or
            if (isFloat) InputType.TYPE_NUMBER_FLAG_DECIMAL else 0
    }

    fun setListener(listener: CalendarPickerListener?) {
        this.listener = listener
    }

    override fun applyTheme(themeController: ThemeController) {
        val background = themeController.getColor("chatArea.backgroundColor")
        setBackgroundColor(background)
        input.setTextColor(ColorUtils.getContrastColor(background))
    }
}
