package com.synevik.library

import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.DatePicker
import android.widget.LinearLayout

/**
 * The bot's date keyboard: a calendar with Cancel and OK. OK reports the date as DatePicker gives
 * it (months from 0), Cancel closes the keyboard.
 */
class DatePickerView(context: Context) : LinearLayout(context), ThemeController.ThemeControllerListener {

    interface DatePickerListener {
        fun onDateSet(year: Int, month: Int, day: Int)
        fun onClose()
    }

    private var listener: DatePickerListener? = null

    private val picker = DatePicker(context)

    init {
        orientation = VERTICAL
        addView(picker, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(LinearLayout(context).apply {
            gravity = Gravity.END
            addView(Button(context).apply {
                setText(android.R.string.cancel)
                setOnClickListener { listener?.onClose() }
            })
            addView(Button(context).apply {
                setText(android.R.string.ok)
                setOnClickListener { listener?.onDateSet(picker.year, picker.month, picker.dayOfMonth) }
            })
        })
    }

    fun setOnDateSelectedListener(listener: DatePickerListener?) {
        this.listener = listener
    }

    override fun applyTheme(themeController: ThemeController) {
        setBackgroundColor(themeController.getColor("chatArea.backgroundColor"))
    }
}
