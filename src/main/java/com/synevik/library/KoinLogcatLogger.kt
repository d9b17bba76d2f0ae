package com.synevik.library

import android.util.Log

/**
 * Logger which prints entries into logcat
 *
 **/
class KoinLogcatLogger(level : i32) : ob2(level) {

    private fun logToLogcat(msg: String, level: i32) {
        // Levels other than DEBUG, INFO and ERROR are written as errors.
        when (level) {
            i32.DEBUG -> Log.d(TAG, msg)
            i32.INFO  -> Log.i(TAG, msg)
            i32.ERROR -> Log.e(TAG, msg)
            else -> Log.e(TAG, msg)
        }
    }

    override fun i(level: i32, msg: String) {
        // Entries whose level is below e() are dropped.
        if (e() <= level)
            logToLogcat(msg, level)
    }

    companion object {
        private const val TAG = "[Koin]"
    }
}
