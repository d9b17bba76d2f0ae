package com.synevik.library

import com.google.android.material.textfield.TextInputLayout
import com.obrerex.tonadriver.R

/** Keeps a picked value clear of the floating hint: the field gets a top padding once it holds text. */
fun TextInputLayout.applyInputLayoutPadding() {
    val top = if (editText?.text.isNullOrEmpty()) 0 else resources.getDimensionPixelSize(R.dimen.problem_field_top_padding)
    editText?.let { it.setPadding(it.paddingLeft, top, it.paddingRight, it.paddingBottom) }
}
