package com.synevik.library

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

/** Shows the soft keyboard for the focused view. */
fun Context.toggleKeyboard() {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
}

/** Shows the soft keyboard for the focused view. */
fun Fragment.toggleKeyboard(context: Context) = context.toggleKeyboard()

/** Hides the soft keyboard that the view brought up. */
fun Fragment.hideKeyboardFromView(view: View) {
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

/** True while the soft keyboard is shown over the fragment's view. */
fun Fragment.keyboardIsOpened(): Boolean =
    view?.let { ViewCompat.getRootWindowInsets(it)?.isVisible(WindowInsetsCompat.Type.ime()) } == true
