/*
 * Tracks which users are typing and turns them into an optionally coloured text for a
 * TypingListener. Each addUser posts a removal task on a main-looper Handler that fires after
 * delayMillis. Adding the same user again before then restarts that timer instead of adding them
 * twice. Both adding and timed removal push the text to the listener, and that text is rebuilt
 * from the users list on every read of agentTypingText.
 */
package com.synevik.library

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import androidx.annotation.PluralsRes
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class TypingIndicator(
    private val context: Context,
    private val listener: TypingListener,
    private val delayMillis: Long = 2_000L,
    private val textColor: Int? = null,
) {
    /**
     * addUser skips any user whose id is in this list, which addTypingUserIds fills.
     */
    private val userIds: MutableList<Int> = mutableListOf()
    /**
     * A single listed user whose id is here gets only the quantity-0 plural, with no name.
     */
    private val typingUserIds: MutableList<Int> = mutableListOf()

    @PluralsRes
    private val pluralsTypingRes: Int = R.plurals.hc_typing
    private val runnables = SparseArray<Runnable>()
    private val users = arrayListOf<HcUserModel>()
    private val handler = Handler(Looper.getMainLooper())

    fun addUser(user: HcUserModel?) {
        if (user == null) return
        if (userIds.contains(user.id)) {
            return
        }
        // An existing runnable means the user is already shown, so only the removal countdown is
        // restarted.
        val runnable = runnables[user.id]
        if (runnable != null) {
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, delayMillis)
        } else {
            val newRunnable = RemoveUserTask(user)
            runnables.put(user.id, newRunnable)
            handler.postDelayed(newRunnable, delayMillis)
            users.add(user)
        }
        listener.onTypingText(agentTypingText)
    }

    fun addTypingUserIds(vararg ids: Int) {
        this.userIds.addAll(ids.toMutableList())
    }

    /**
     * The live list itself is returned, so callers' changes alter the indicator's state.
     */
    fun getTypingUserIds(): MutableList<Int> {
        return typingUserIds
    }

    @Suppress("SameParameterValue")
    private fun getPluralTypingText(@PluralsRes pluralsTyping: Int, i: Int): String {
        return context.resources.getQuantityString(pluralsTyping, i)
    }

    /**
     * Drops all tracked ids and users and cancels every pending removal task on the handler,
     * without notifying the listener.
     */
    fun clear() {
        typingUserIds.clear()
        userIds.clear()
        runnables.clear()
        users.clear()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Runs on the main looper once a user's delay expires. It forgets that user and their
     * runnable, then pushes the recomputed text to the listener, or null if nobody remains.
     */
    private inner class RemoveUserTask(private val user: HcUserModel) : Runnable {
        override fun run() {
            users.remove(user)
            runnables.remove(user.id)
            listener.onTypingText(agentTypingText)
        }
    }

    private var agentTypingText: SpannableString? by TypingTextProperty()

    interface TypingListener {
        fun onTypingText(typingText: SpannableString?)
    }

    private inner class TypingTextProperty : ReadWriteProperty<Any?, SpannableString?> {
        private var lastText: SpannableString? = null
        override fun getValue(thisRef: Any?, property: KProperty<*>): SpannableString? {
            if (users.isEmpty()) return null
            // This branch shows only the quantity-0 plural text, leaving out the user's name.
            val text = if (users.size == 1 && typingUserIds.contains(users[0].id)) {
                getPluralTypingText(pluralsTypingRes, 0)
            } else {
                val builder = StringBuilder()
                // For users A and B this yields "A, B " followed by the plural string for quantity
                // 2, because the comma is skipped after the last name but the space is not.
                for (i in 0..users.size - 1) {
                    builder.append(users[i].getDisplayName(true))
                    if (i != users.size - 1)
                        builder.append(",")
                    builder.append(" ")
                }
                builder.append(getPluralTypingText(pluralsTypingRes, users.size))
                builder.toString()
            }
            return SpannableString(text).also { spannableString ->
                textColor?.let { color ->
                    spannableString.setSpan(ForegroundColorSpan(color), 0, text.length, Spanned.SPAN_COMPOSING)
                }
                lastText = spannableString
            }
        }

        /**
         * Colours an assigned text and stores it as lastText, but getValue ignores lastText and
         * rebuilds from users on every read.
         */
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: SpannableString?) {
            value?.let { spannableString ->
                textColor?.let { color ->
                    spannableString.setSpan(ForegroundColorSpan(color), 0, value.length, Spanned.SPAN_COMPOSING)
                }
            }
            lastText = value
        }
    }

    companion object
}
