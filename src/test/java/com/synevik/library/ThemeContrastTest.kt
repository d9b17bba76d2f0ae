package com.synevik.library

import android.app.Application
import android.graphics.Color
import com.synevik.library.core.options.design.HCTheme
import org.junit.Assert.assertEquals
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
        assertEquals(Color.BLACK, ColorUtils.getContrastColor(Color.YELLOW))
        assertEquals(Color.WHITE, ColorUtils.getContrastColor(Color.parseColor("#1E3A8A")))
    }

    @Test
    fun cardTitlesOfThePresetsStayReadable() {
        val context = RuntimeEnvironment.getApplication()
        val dark = HCTheme.Builder(HCTheme.Type.DARK).build().createCardTitleDescriptionTheme(context)
        assertEquals(Color.WHITE, dark.titleColor)
        val default = HCTheme.Builder(HCTheme.Type.DEFAULT).build().createCardTitleDescriptionTheme(context)
        assertEquals(Color.BLACK, default.descriptionColor)
        assertEquals(context.getColor(HcColorRes.defaultMainColor), default.titleAccentColor)
    }
}
