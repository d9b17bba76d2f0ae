package com.synevik.library

import timber.log.Timber

/**
 * The app's debug log over Timber, in the call forms the code uses.
 */
object Logger {
    /**
     * When args are given, message is a format string for them, so a literal % must be written %%.
     */
    fun log(message: String, vararg args: Any?) = Timber.d(message, *args)

    fun e(message: String) = Timber.e(message)

    fun error(tag: String, message: String) = Timber.tag(tag).e(message)

    fun logAction(message: String) = Timber.i(message)

    fun tag(tag: String) = Tagged(tag)

    class Tagged(private val tag: String) {
        fun log(message: String) = Timber.tag(tag).d(message)
    }
}
