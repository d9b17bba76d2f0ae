package com.synevik.library

/**
 * Text checks shared by the app's screens.
 */
object StringUtils {
    fun isBlank(value: CharSequence?): Boolean = value.isNullOrBlank()
}
