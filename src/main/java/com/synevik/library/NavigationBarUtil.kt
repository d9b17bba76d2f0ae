package com.synevik.library

import android.annotation.SuppressLint
import android.content.Context

/** The system navigation bar, as the platform's resources describe it. */
object NavigationBarUtil {

    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun isNavigationBarAvailable(context: Context?): Boolean {
        val resources = context?.resources ?: return false
        val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
        return id > 0 && resources.getBoolean(id)
    }

    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun getNavigationBarHeight(context: Context?): Int {
        val resources = context?.resources ?: return 0
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
