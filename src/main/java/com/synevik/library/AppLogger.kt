/*
 * Thin wrappers over Android Log that turn any message into a string; only logDebug is gated and
 * writes nothing unless DebugHelper.isDebug() is true.
 */
package com.synevik.library

import android.util.Log

fun logException(tag: String, exception: Exception) {
    // The message is empty, so the exception's stack trace is the whole entry.
    Log.e(tag, "", exception)
}

fun logDebug(tag: String, message: Any) {
    if (DebugHelper.isDebug()) {
        Log.d(tag, message.toString())
    }
}

fun logError(tag: String, message: Any) {
    Log.e(tag, message.toString())
}

fun logInfo(tag: String, message: Any) {
    Log.i(tag, message.toString())
}

fun logWarning(tag: String, message: Any) {
    Log.w(tag, message.toString())
}
