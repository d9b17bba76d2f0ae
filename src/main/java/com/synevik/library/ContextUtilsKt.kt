/*
 * Extension helpers on Context that read a resolved theme attribute value and convert dp to
 * pixels.
 */
package com.synevik.library

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.annotation.AttrRes

internal fun Context.resolveThemeAttribute(@AttrRes attribute: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attribute, typedValue, true)

    return typedValue.data
}

internal fun Context.dpToPx(dp: Int): Int {
    // Multiplying before dividing keeps integer precision. For example, 16 dp at 480 dpi gives 16
    // * 480 / 160 = 48 px, and any remainder is truncated.
    return dp * resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT
}
