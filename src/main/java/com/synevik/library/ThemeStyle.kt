/*
 * Picks light or dark settings resources from one flag fixed at construction. Several getters
 * reuse others: tripCardBackground follows cardSetting, title and content colours follow color,
 * and buttonBackground follows cardSettingIllustration.
 */
package com.synevik.library

import com.obrerex.tonadriver.R

/** The resources of one theme's preview on the settings screen. */
class ThemeStyle(private val dark: Boolean) {
    fun background() = if (dark) R.drawable.settings_dark_bg else R.drawable.settings_light_bg
    fun color() = if (dark) R.color.settings_dark_text else R.color.settings_light_text
    fun appIcon() = if (dark) R.drawable.settings_moon else R.drawable.settings_sun
    fun cardSetting() = if (dark) R.drawable.settings_dark_card else R.drawable.settings_light_card
    fun cardSettingIllustration() = if (dark) R.color.settings_dark_accent else R.color.settings_light_accent
    /**
     * Same accent resource as cardSettingIllustration.
     */
    fun tripCardColor() = if (dark) R.color.settings_dark_accent else R.color.settings_light_accent
    fun tripCardBackground() = cardSetting()
    fun tripCardTitleColor() = color()
    fun tripCardContentColor() = color()
    fun tripCardSubtitleColor() = if (dark) R.color.settings_dark_secondary else R.color.settings_light_secondary
    fun buttonBackground() = cardSettingIllustration()
    /**
     * The button text takes the theme's background colour resource, not its text colour.
     */
    fun buttonTextColor() = if (dark) R.color.settings_dark_bg else R.color.settings_light_bg
}
