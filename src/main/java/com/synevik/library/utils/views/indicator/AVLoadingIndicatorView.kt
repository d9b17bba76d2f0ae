package com.synevik.library.utils.views.indicator

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The spinning loading indicator of the chat list, in the colour it is given.
 */
class AVLoadingIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs) {

    init {
        isIndeterminate = true
    }

    fun setIndicatorColor(color: Int) {
        // This takes a colour value, not a resource id. Only the indeterminate drawable is tinted.
        indeterminateTintList = ColorStateList.valueOf(color)
    }
}
