/*
 * Hands every log call straight to the subclass's write method; isLoggable is a separate
 * overridable check that answers true unless overridden.
 */
package com.synevik.library

abstract class AbstractLogger2 {

    fun log(priority: LogLevel, tag: String?, t: Throwable?, message: String?) {
        write(priority, tag, t, message)
    }

    open fun isLoggable(priority: LogLevel, tag: String?): Boolean {
        return true
    }

    protected abstract fun write(priority: LogLevel, tag: String?, t: Throwable?, message: String?)
}
