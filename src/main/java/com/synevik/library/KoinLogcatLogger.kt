package com.synevik.library

import android.util.Log

/**
 * Logger which prints entries into logcat
 *
 **/
class KoinLogcatLogger(level : LogLevel) : AbstractLogger(level) {

    private fun logToLogcat(msg: String, level: LogLevel) {
        // Levels other than DEBUG, INFO and ERROR are written as errors.
        when (level) {
            LogLevel.DEBUG -> Log.d(TAG, msg)
            LogLevel.INFO  -> Log.i(TAG, msg)
            LogLevel.ERROR -> Log.e(TAG, msg)
            else -> Log.e(TAG, msg)
        }
    }

    override fun write(level: LogLevel, msg: String) {
        // Entries whose level is below the logger level are dropped.
        if (this.level <= level)
            logToLogcat(msg, level)
    }

    companion object {
        private const val TAG = "[Koin]"
    }
}
