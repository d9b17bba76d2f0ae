package com.synevik.library

import androidx.viewbinding.ViewBinding
import kotlin.Unit

/** The onViewDestroyed callbacks that screens hand to viewBinding when they need no clean-up. */
object ViewBindingUtils {
    fun <T : ViewBinding> emptyCallback(): (T) -> Unit = {}

    fun <T : ViewBinding> defaultCallback(): (T) -> Unit = {}
}
