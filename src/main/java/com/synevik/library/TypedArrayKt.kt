/*
 * TypedArray helpers that return null when a color or font attribute is absent.
 */
package com.synevik.library

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

fun TypedArray.getOptionalColor(index: Int): Int? {
    // Int.MAX_VALUE marks absence, so a stored color equal to it also reads as null.
    return getColor(index, Int.MAX_VALUE).takeIf { it != Int.MAX_VALUE }
}

fun TypedArray.getOptionalTypeface(context: Context, index: Int): Typeface? {
    val fontId = getResourceId(index, 0)
    return if (fontId != 0) {
        ResourcesCompat.getFont(context, fontId)
    } else {
        null
    }
}
