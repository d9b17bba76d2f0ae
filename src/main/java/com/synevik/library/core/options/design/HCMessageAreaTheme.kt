/*
 * Holds the colors and drawable resources for the message input area: its send button, attachments
 * icon, input field, message menu and outline. Instances come only from Builder. Each builder
 * field starts at a default from Defaults or HcDrawableRes, and the fluent setters overwrite one
 * field at a time. build() passes the builder to a private secondary constructor, which copies
 * every current value in order into the private primary constructor. All copied values are Ints,
 * enums or null, so changing a builder after build() leaves the built theme untouched, and one
 * builder can produce several themes.
 */
package com.synevik.library.core.options.design

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.synevik.library.Defaults
import com.synevik.library.HcDrawableRes

@Keep
class HCMessageAreaTheme private constructor(
    val buttonType: ButtonType,
    @ColorInt
    val buttonTextColor: Int,
    @DrawableRes
    val backgroundDrawableRes: Int?,
    @ColorInt
    val backgroundColor: Int,
    @DrawableRes
    val buttonSendBackgroundSelector: Int,
    @DrawableRes
    val buttonIcon: Int?,
    @DrawableRes
    val attachmentsIcon: Int,
    @ColorInt
    val inputFieldTextColor: Int,
    @ColorInt
    val inputFieldTextHintColor: Int,
    @ColorInt
    val messageMenuBackgroundColor: Int,
    @ColorInt
    val messageMenuTextColor: Int,
    @ColorInt
    val messageMenuIconColor: Int,
    @ColorInt
    val messageMenuSummaryTextColor: Int,
    @ColorInt
    val outlineColor: Int
) : HcThemeItem {

    /**
     * An empty companion still gives a target on which extension functions can be declared.
     */
    companion object

    @Keep
    class Builder {

        /**
         * Defaults to ICON; TEXT is the only other ButtonType value.
         */
        var buttonType: ButtonType = ButtonType.ICON
            private set
        @ColorInt
        var buttonTextColor: Int = Defaults.textColor
            private set
        @DrawableRes
        var backgroundDrawableRes: Int? = null
            private set
        @ColorInt
        var backgroundColor: Int = Defaults.backgroundColor
            private set
        @DrawableRes
        var buttonBackgroundSelector: Int = HcDrawableRes.buttonBackgroundSelector
            private set
        @DrawableRes
        var buttonIcon: Int = HcDrawableRes.buttonIcon
            private set
        @DrawableRes
        var attachmentsIcon: Int = HcDrawableRes.attachmentsIcon
            private set
        @ColorInt
        var inputFieldTextColor: Int = Defaults.textColor
            private set
        @ColorInt
        var inputFieldTextHintColor: Int = Defaults.textHintColor
            private set
        @ColorInt
        var messageMenuBackgroundColor: Int = Defaults.backgroundColor
            private set
        @ColorInt
        var messageMenuIconColor: Int = Defaults.menuIconColor
            private set
        @ColorInt
        var messageMenuTextColor: Int = Defaults.textColor
            private set
        @ColorInt
        var messageMenuSummaryTextColor: Int = Defaults.textColor
            private set
        @ColorInt
        var inputOutlineColor: Int = Defaults.outlineColor
            private set

        fun setButtonType(type: ButtonType): Builder {
            buttonType = type
            return this
        }

        // No-op: the value is ignored
        fun setButtonTextColorStateList(buttonTextColorStateList: Int): Builder {
            return this
        }

        /**
         * Takes a single color int and stores it as buttonTextColor.
         */
        fun setButtonTextColorList(@ColorInt buttonTextColor: Int): Builder {
            this.buttonTextColor = buttonTextColor
            return this
        }

        fun setBackgroundDrawableRes(@DrawableRes backgroundDrawableRes: Int): Builder {
            this.backgroundDrawableRes = backgroundDrawableRes
            return this
        }

        fun setBackgroundColor(@ColorInt backgroundColor: Int): Builder {
            this.backgroundColor = backgroundColor
            return this
        }

        /**
         * Stored as buttonBackgroundSelector here, but it becomes buttonSendBackgroundSelector on
         * the built theme.
         */
        fun setButtonSendBackgroundSelector(@DrawableRes buttonBackgroundSelector: Int): Builder {
            this.buttonBackgroundSelector = buttonBackgroundSelector
            return this
        }

        fun setButtonIcon(@DrawableRes buttonIcon: Int): Builder {
            this.buttonIcon = buttonIcon
            return this
        }

        fun setAttachmentsIcon(@DrawableRes attachmentsIcon: Int): Builder {
            this.attachmentsIcon = attachmentsIcon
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

        fun setMessageMenuBackgroundColor(@ColorInt messageMenuBackgroundColor: Int): Builder {
            this.messageMenuBackgroundColor = messageMenuBackgroundColor
            return this
        }

        fun setMessageMenuIconColor(@ColorInt messageMenuIconColor: Int): Builder {
            this.messageMenuIconColor = messageMenuIconColor
            return this
        }

        fun setMessageMenuTextColor(@ColorInt messageMenuTextColor: Int): Builder {
            this.messageMenuTextColor = messageMenuTextColor
            return this
        }

        fun setMessageMenuSummaryTextColor(@ColorInt messageMenuSummaryTextColor: Int): Builder {
            this.messageMenuSummaryTextColor = messageMenuSummaryTextColor
            return this
        }

        /**
         * Becomes outlineColor on the built theme.
         */
        fun setInputOutlineColor(@ColorInt inputOutlineColor: Int): Builder {
            this.inputOutlineColor = inputOutlineColor
            return this
        }

        /**
         * Each call makes a new theme from the builder's values at that moment.
         */
        fun build(): HCMessageAreaTheme {
            return HCMessageAreaTheme(this)
        }

    }

    /**
     * The builder does not fill this, so every instance starts with null and false here; being
     * vars, both can be changed on the built theme.
     */
    override var customMainColor: Int? = null

    override var usesCustomMainColor: Boolean = false

    @Keep
    enum class ButtonType {
        TEXT, ICON
    }

    /**
     * Arguments are positional and most are Int, so their order must match the primary constructor
     * exactly. For example, swapping messageMenuTextColor and messageMenuIconColor would still
     * compile but would switch those two colors.
     */
    private constructor(builder: Builder) : this(
        builder.buttonType,
        builder.buttonTextColor,
        builder.backgroundDrawableRes,
        builder.backgroundColor,
        builder.buttonBackgroundSelector,
        builder.buttonIcon,
        builder.attachmentsIcon,
        builder.inputFieldTextColor,
        builder.inputFieldTextHintColor,
        builder.messageMenuBackgroundColor,
        builder.messageMenuTextColor,
        builder.messageMenuIconColor,
        builder.messageMenuSummaryTextColor,
        builder.inputOutlineColor
    )

}
