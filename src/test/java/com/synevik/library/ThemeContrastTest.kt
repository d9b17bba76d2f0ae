/*
 * Checks that ColorUtils picks a readable text colour for a given background and that the HCTheme
 * presets give readable card and chat colours.
 */
package com.synevik.library

import android.app.Application
import android.graphics.Color
import com.synevik.library.core.options.design.HCTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemeContrastTest {

    @Test
    fun contrastColorIsBlackOnLightAndWhiteOnDarkBackgrounds() {
        // Yellow is light, so black text is chosen; the dark blue below gets white.
        assertEquals(Color.BLACK, ColorUtils.getContrastColor(Color.YELLOW))
        assertEquals(Color.WHITE, ColorUtils.getContrastColor(Color.parseColor("#1E3A8A")))
    }

    @Test
    fun thePresetsCardTitlesAndTheDarkChatsDateLineAndTimesStayReadable() {
        val context = RuntimeEnvironment.getApplication()
        val darkTheme = HCTheme.Builder(HCTheme.Type.DARK).build()
        val dark = darkTheme.createCardTitleDescriptionTheme(context)
        assertEquals(Color.WHITE, dark.titleColor)
        // The dark chat (the light one is checked on the open chat, ChatScreensTest): the date line on it, the time on both bubbles.
        fun readable(text: Int, on: Int) = assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(context.getColor(text), context.getColor(on)) >= 4.5)
        darkTheme.chatArea.apply { readable(systemMessageColor, backgroundColor); readable(timeTextColor, incomingBubbleColor); readable(timeTextColor, outcomingBubbleColor) }
        val default = HCTheme.Builder(HCTheme.Type.DEFAULT).build().createCardTitleDescriptionTheme(context)
        assertEquals(Color.BLACK, default.descriptionColor)
        // The default card's accent title uses the library's default main colour.
        assertEquals(context.getColor(HcColorRes.defaultMainColor), default.titleAccentColor)
    }
}
