package com.synevik.library

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Tints the view's background with the colour resource.
 */
fun tintBackgroundByResId(view: View, @ColorRes colorRes: Int) {
    view.backgroundTintList = ContextCompat.getColorStateList(view.context, colorRes)
}
