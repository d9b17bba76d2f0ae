/*
 * Follows a throwable's cause chain and returns its deepest cause, or the throwable itself when it
 * has none.
 */
package com.synevik.library

object ThrowableUtils {
    @JvmStatic
    fun getRootCause(e: Throwable): Throwable? {
        var root: Throwable? = e
        while (root?.cause != null) {
            root = root.cause
        }
        return root
    }
}
