package com.synevik.library

import android.graphics.drawable.Drawable

/**
 * A month of the filter; selected and background change in place as the driver picks a range.
 */
data class FilterItem(
    val key: MonthInfo,
    val title: String,
    val enabled: Boolean,
    var selected: Boolean = false,
    var background: Drawable? = null,
) : FilterListItem
