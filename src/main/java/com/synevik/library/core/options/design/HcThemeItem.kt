package com.synevik.library.core.options.design

/**
 * A part of [HCTheme] that [HCTheme.invalidate] tells whether the theme's main color is custom.
 */
interface HcThemeItem {
    var usesCustomMainColor: Boolean
    var customMainColor: Int?
}
