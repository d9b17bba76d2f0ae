/*
 * Describes how avatars are shown within a theme, and can only be created through its Builder
 * because the primary constructor is private. build hands the builder to a secondary constructor
 * that reads each getter. Unset fields therefore keep the builder defaults: avatar hidden, text
 * color from Defaults, no background color and default colors enabled.
 */
package com.synevik.library.core.options.design

import androidx.annotation.Keep
import com.synevik.library.Defaults

@Keep
class HCAvatarTheme private constructor(
    var isCustomerAvatarVisible: Boolean,
    val avatarPlaceholderTextColor: Int?,
    val avatarPlaceholderBackgroundColor: Int?,
    val useDefaultAvatarColors: Boolean
) : HcThemeItem {

    /**
     * Required by HcThemeItem; both start unset and can be changed after build since they are var.
     */
    override var customMainColor: Int? = null
    override var usesCustomMainColor: Boolean = false

    private constructor(builder: Builder) : this(
        isCustomerAvatarVisible = builder.isCustomerAvatarVisible(),
        avatarPlaceholderTextColor = builder.getAvatarPlaceholderTextColor(),
        avatarPlaceholderBackgroundColor = builder.getAvatarPlaceholderBackgroundColor(),
        useDefaultAvatarColors = builder.getUseDefaultAvatarColors()
    )

    @Keep
    class Builder {
        // The Builder has no setter for this, so built themes start with false; the property is a
        // var on HCAvatarTheme and can be changed afterwards.
        private var isCustomerAvatarVisible: Boolean = false
        private var avatarPlaceholderTextColor: Int = Defaults.avatarPlaceholderTextColor
        // Stays null until setPlaceholderBackgroundColor is called, whereas the text color always
        // holds a value, either the default or the one set.
        private var avatarPlaceholderBackgroundColor: Int? = null
        private var useDefaultAvatarColors: Boolean = true

        fun isCustomerAvatarVisible(): Boolean {
            return isCustomerAvatarVisible
        }

        fun getAvatarPlaceholderTextColor(): Int {
            return avatarPlaceholderTextColor
        }

        fun getAvatarPlaceholderBackgroundColor(): Int? {
            return avatarPlaceholderBackgroundColor
        }

        fun getUseDefaultAvatarColors(): Boolean {
            return useDefaultAvatarColors
        }

        fun setPlaceholderTextColor(avatarPlaceholderTextColor: Int): Builder {
            this.avatarPlaceholderTextColor = avatarPlaceholderTextColor
            return this
        }

        fun setPlaceholderBackgroundColor(color: Int): Builder {
            avatarPlaceholderBackgroundColor = color
            return this
        }

        fun setUseDefaultAvatarColors(useDefaultAvatarColors: Boolean): Builder {
            this.useDefaultAvatarColors = useDefaultAvatarColors
            return this
        }

        fun build(): HCAvatarTheme {
            return HCAvatarTheme(this)
        }
    }

    companion object
}
