/*
 * Each edit cancels the pending run and schedules it anew; typing "a", "b", "c" 100 ms apart with
 * delayMillis 500 runs onTextSettled once, 500 ms after "c".
 */
package com.synevik.library

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import kotlin.Unit

/**
 * Runs [onTextSettled] once the text has not changed for [delayMillis].
 */
class DebounceTextWatcher(
    private val delayMillis: Long,
    private val onTextSettled: () -> Unit
) : TextWatcher {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One Runnable instance, so removeCallbacks finds the one posted before.
     */
    private val settled = Runnable { onTextSettled() }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        handler.removeCallbacks(settled)
        handler.postDelayed(settled, delayMillis)
    }
}
