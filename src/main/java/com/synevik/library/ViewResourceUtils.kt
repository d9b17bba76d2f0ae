package com.synevik.library

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Shows the drawable at the start of the text view in place of its text.
 */
fun setStartDrawableRes(view: TextView, @DrawableRes drawableRes: Int) {
    view.text = ""
    view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
}

/**
 * Tints the view's background with the colour resource.
 */
fun tintBackgroundByResId(view: View, @ColorRes colorRes: Int) {
    view.backgroundTintList = ContextCompat.getColorStateList(view.context, colorRes)
}
