package com.synevik.library

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/** Pixels of [dp] density-independent pixels on this fragment's screen. */
fun Fragment.dpToPx(dp: Int): Int = requireContext().dpToPx(dp)

fun Fragment.getColorCompat(@ColorRes colorId: Int): Int = ContextCompat.getColor(requireContext(), colorId)

fun Fragment.getDrawableCompat(@DrawableRes drawableId: Int): Drawable? = requireContext().getDrawableCompat(drawableId)

/** Invisible keeps the view's room in the layout, unlike gone. */
fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun Fragment.setVisibleOrInvisible(view: View, visible: Boolean) = view.setVisibleOrInvisible(visible)

/** An empty list's container gives its room to the empty state. */
fun Fragment.applyEmptyState(container: View, isEmpty: Boolean) {
    container.visibility = if (isEmpty) View.GONE else View.VISIBLE
}

fun RecyclerView.smoothScrollToItem(position: Int) = smoothScrollToPosition(position)

/** A debug log line, [format] filled with [args] as String.format does. */
fun logd(format: String, vararg args: Any?) {
    Log.d("App", format.format(*args))
}

/** Hides the soft keyboard that this view brought up. */
fun View.hideKeyboardFromView() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}

/** Lays the view flat: no elevation, so no shadow under it. */
fun View.removeShadow() {
    elevation = 0f
}
