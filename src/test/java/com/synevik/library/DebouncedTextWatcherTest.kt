/*
 * Feeds text to DebouncedTextWatcher on Robolectric's main looper and records each listener call
 * as a string, so both the order of the calls and their values are checked.
 */
package com.synevik.library

import android.app.Application
import android.os.Looper
import android.text.SpannableStringBuilder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DebouncedTextWatcherTest {

    @Test
    fun typingInTheChatInputStartsTypingAndStopsWhenIdle() {
        val events = mutableListOf<String>()
        val watcher = DebouncedTextWatcher(idleDelay = 400, listener = object : DebouncedTextWatcher.Listener {
            override fun onTypingChanged(isTyping: Boolean) { events += "typing=$isTyping" }
            override fun onHasTextChanged(hasText: Boolean) { events += "text=$hasText" }
        })
        // One change reports text=false before typing starts, then text=true.
        watcher.afterTextChanged(SpannableStringBuilder("hi"))
        assertEquals(listOf("text=false", "typing=true", "text=true"), events)

        // Moving the main looper's clock forward by exactly idleDelay (400 ms) runs the pending
        // idle callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals("typing=false", events.last())

        // Text of only spaces starts typing again but counts as no text.
        watcher.afterTextChanged(SpannableStringBuilder("  "))
        assertEquals(listOf("typing=true", "text=false"), events.takeLast(2))
    }
}
