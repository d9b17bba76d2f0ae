package com.synevik.library

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.DrawableRes

/** Puts the drawable at the start of the text (0 clears it). */
fun TextView.setStartDrawableRes(@DrawableRes res: Int) = setCompoundDrawablesRelativeWithIntrinsicBounds(res, 0, 0, 0)

/**
 * Like the resource version, this also clears the top, end and bottom drawables.
 */
fun TextView.setStartDrawable(drawable: Drawable?) = setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
