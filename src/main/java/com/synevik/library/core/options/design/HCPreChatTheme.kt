/*
 * Holds the colors and drawables for the pre-chat screen: background, continue button, input
 * field, message bubble and GDPR link color. A Builder supplies defaults and fluent setters, and
 * build() hands it to a private constructor that forwards its values to the public primary
 * constructor. Because this is a data class, that primary constructor can also be called directly.
 * Only the constructor parameters take part in the generated equals, hashCode, toString and copy.
 */
package com.synevik.library.core.options.design

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.synevik.library.Defaults
import com.synevik.library.HcDrawableRes

@Keep
data class HCPreChatTheme(
    @ColorInt val backgroundColor: Int?,
    @DrawableRes val buttonContinueBackgroundSelector: Int,
    @ColorInt val inputFieldTextColor: Int,
    @DrawableRes val inputFieldBackgroundDrawableRes: Int,
    @ColorInt val inputFieldTextHintColor: Int,
    @ColorInt val messageBackgroundColor: Int,
    @ColorInt val messageTextColor: Int,
    @ColorInt val gdprLinkTextColor: Int?
) : HcThemeItem {

    companion object

    @Keep
    class Builder {

        /**
         * Non-null here, so build() always supplies a color, even though the theme's
         * backgroundColor accepts null when the theme is constructed directly.
         */
        @ColorInt
        var backgroundColor: Int = Defaults.backgroundColor
            private set
        @DrawableRes
        var buttonBackgroundSelector: Int = HcDrawableRes.buttonBackgroundSelector
            private set
        @ColorInt
        var inputFieldTextColor: Int = Defaults.textColor
            private set
        @ColorInt
        var inputFieldTextHintColor: Int = Defaults.textColor
            private set
        @ColorInt
        var messageBackgroundColor: Int = Defaults.backgroundColor
            private set
        @ColorInt
        var messageTextColor: Int = Defaults.textColor
            private set
        @DrawableRes
        var inputFieldBackgroundDrawableRes: Int = HcDrawableRes.inputFieldBackground
            private set
        /**
         * Stays null unless setGdprLinkTextColor is called, and the built theme then keeps null.
         */
        var gdprLinkTextColor: Int? = null
            private set

        fun setBackgroundColor(@ColorInt backgroundColor: Int): Builder {
            this.backgroundColor = backgroundColor
            return this
        }

        /**
         * Stored as buttonBackgroundSelector here, but it becomes buttonContinueBackgroundSelector
         * on the theme.
         */
        fun setButtonContinueBackgroundSelector(@DrawableRes buttonBackgroundSelector: Int): Builder {
            this.buttonBackgroundSelector = buttonBackgroundSelector
            return this
        }

        fun setInputFieldBackgroundDrawableRes(@DrawableRes inputFieldBackgroundDrawableRes: Int): Builder {
            this.inputFieldBackgroundDrawableRes = inputFieldBackgroundDrawableRes
            return this
        }

        fun setInputFieldTextColor(@ColorInt inputFieldTextColor: Int): Builder {
            this.inputFieldTextColor = inputFieldTextColor
            return this
        }

        fun setInputFieldTextHintColor(@ColorInt inputFieldTextHintColor: Int): Builder {
            this.inputFieldTextHintColor = inputFieldTextHintColor
            return this
        }

        fun setMessageBackgroundColor(@ColorInt messageBackgroundColor: Int): Builder {
            this.messageBackgroundColor = messageBackgroundColor
            return this
        }

        fun setMessageTextColor(@ColorInt messageTextColor: Int): Builder {
            this.messageTextColor = messageTextColor
            return this
        }

        fun setGdprLinkTextColor(@ColorInt gdprLinkTextColor: Int): Builder {
            this.gdprLinkTextColor = gdprLinkTextColor
            return this
        }

        fun build(): HCPreChatTheme {
            return HCPreChatTheme(this)
        }

    }

    /**
     * Declared in the body, so this and usesCustomMainColor fall outside equals and hashCode. Two
     * themes with equal colors compare equal even if only one has a custom main color, and copy()
     * resets both to null and false.
     */
    override var customMainColor: Int? = null

    override var usesCustomMainColor: Boolean = false

    /**
     * The order must follow the primary constructor, where inputFieldBackgroundDrawableRes comes
     * fourth, before inputFieldTextHintColor, which differs from the order of the builder's
     * declarations.
     */
    private constructor(builder: Builder) : this(
        builder.backgroundColor,
        builder.buttonBackgroundSelector,
        builder.inputFieldTextColor,
        builder.inputFieldBackgroundDrawableRes,
        builder.inputFieldTextHintColor,
        builder.messageBackgroundColor,
        builder.messageTextColor,
        builder.gdprLinkTextColor,
    )
}
