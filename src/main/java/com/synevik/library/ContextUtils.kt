package com.synevik.library

import android.content.Context
import androidx.annotation.DimenRes

/**
 * Resource lookups the chat SDK's views make through a context.
 */
object ContextUtils {
    fun dimensionPx(context: Context, @DimenRes id: Int): Int = context.resources.getDimensionPixelSize(id)
}
