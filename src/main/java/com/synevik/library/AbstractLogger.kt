/*
 * Passes a message to the subclass's write only when the logger's level compares at or below that
 * message's level.
 */
package com.synevik.library

abstract class AbstractLogger(val level: LogLevel) {

    private fun isLevelLoggable(lvl: LogLevel): Boolean {
        return level <= lvl
    }

    private fun log(lvl: LogLevel, message: String) {
        if(isLevelLoggable(lvl)) write(lvl, message)
    }

    fun debug(msg: String) {
        log(lvl = LogLevel.DEBUG, message = msg)
    }

    fun error(msg: String) {
        log(lvl = LogLevel.ERROR, message = msg)
    }

    fun info(msg: String) {
        log(lvl = LogLevel.INFO, message = msg)
    }

    fun isEnabled(lvl: LogLevel) = level <= lvl

    fun logLazy(lvl: LogLevel, msg: () -> String) {
        // The lambda runs only when the level is enabled, so messages for filtered levels are
        // never built.
        if (isEnabled(lvl)) {
            log(lvl, msg())
        }
    }

    abstract fun write(logLevel: LogLevel, message: String)
}
