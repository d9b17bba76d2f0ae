/*
 * Fragment shortcuts for colours, drawables and dp-to-pixel sizes; each goes through
 * requireContext, so it throws when the fragment is detached, and getDrawable also throws when no
 * drawable comes back.
 */
package com.synevik.library

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun Fragment.getColor(@ColorRes colorRes: Int): Int = requireContext().getColorCompat(colorRes)

fun Fragment.getDrawable(@DrawableRes drawableRes: Int): Drawable =
    requireNotNull(ContextCompat.getDrawable(requireContext(), drawableRes))

fun Fragment.dpToPx(dp: Int): Int = requireContext().dpToPx(dp)
