/*
 * Tracks typing on a text field and tells a Listener two things: whether the user is typing and
 * whether the text is non-blank. Each edit removes the pending idle Runnable in onTextChanged and
 * posts it again in afterTextChanged, so typing turns false only after idleDelay ms pass without
 * an edit. Timing uses wall-clock milliseconds, and the idle check runs through a Handler on the
 * main looper.
 */
package com.synevik.library

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher

class DebouncedTextWatcher(
    private val idleDelay: Long = 1000L,      // пауза без ввода, после которой набор считается законченным
    private val burstLimit: Long = 2000,     // 2 сек — сколько можно вечно набирать
    private val listener: Listener
) : TextWatcher {

    private val handler = Handler(Looper.getMainLooper())

    private var typing = false
    private var hasText = false
    private var lastChangeTime = 0L
    private var burstStartTime = 0L

    interface Listener {
        fun onTypingChanged(isTyping: Boolean)
        fun onHasTextChanged(hasText: Boolean)
    }

    init {
        // Reports the starting state once, so the listener agrees with hasText = false before any
        // edit.
        listener.onHasTextChanged(false)
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        // Removing the runnable here, before afterTextChanged posts it again, keeps a single idle
        // check pending.
        handler.removeCallbacks(idleRunnable)
    }

    override fun afterTextChanged(editable: Editable) {
        if (editable.toString().isNotEmpty() && !typing) listener.onTypingChanged(true)
        if (!typing) {
            burstStartTime = System.currentTimeMillis()
        }

        // During a long burst, typing = true is sent again from time to time. With burstLimit 2000
        // this happens once more than 1500 ms have passed since burstStartTime, and then the
        // window starts over.
        if (System.currentTimeMillis() > burstStartTime + burstLimit - 500) {
            burstStartTime = System.currentTimeMillis()  // ← сброс времени
            listener.onTypingChanged(true)
        }

        typing = true
        lastChangeTime = System.currentTimeMillis()
        handler.postDelayed(idleRunnable, idleDelay)
        // hasText is reported only when it changes, so further edits to non-blank text send
        // nothing.
        if(editable.isBlank() && hasText) {
            hasText = false
            listener.onHasTextChanged(false)
        } else if (!editable.isBlank() && !hasText){
            hasText = true
            listener.onHasTextChanged(true)
        }
    }

    private val idleRunnable = Runnable {
        // Защита от гонки: проверяем что не было нового ввода с момента запуска Runnable
        if(System.currentTimeMillis() > lastChangeTime + idleDelay - 500) {
            typing = false
            listener.onTypingChanged(false)
        }
    }

    fun cancelPending() {
        // Passing null removes every callback on this handler, including a pending switch back to
        // typing = false.
        handler.removeCallbacksAndMessages(null)  // удаляем все pending callbacks
    }

    companion object
}
