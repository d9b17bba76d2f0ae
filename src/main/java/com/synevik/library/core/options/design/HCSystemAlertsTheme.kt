/*
 * Holds the colors for dialogs, warning dialogs, the welcome screen and toasts, assembled through
 * a mutable Builder whose starting values come from Defaults, or Color.WHITE for the toast
 * background. Each Builder setter stores one value and returns the same builder so calls can
 * chain. build() hands the builder to a private constructor that reads every current value into
 * the theme's read-only properties.
 */
package com.synevik.library.core.options.design

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import com.synevik.library.Defaults
import java.io.Serializable

/**
 * Both constructors are private and the companion is empty, so in this code a theme is only
 * created by Builder.build().
 */
@Keep
class HCSystemAlertsTheme private constructor(
    val headerColor: Int,
    val warningDialogsHeaderColor: Int,
    val messageTextColor: Int,
    val acceptButtonTextColor: Int,
    val cancelButtonTextColor: Int,
    val backgroundColor: Int,
    val welcomeScreenBackgroundColor: Int,
    val welcomeScreenTextColor: Int,
    val toastsBackgroundColor: Int,
    val toastsTextColor: Int?
) : Serializable, HcThemeItem {

    /**
     * Builder names map to shorter property names, for example dialogAcceptButtonTextColor to
     * acceptButtonTextColor. Values are read once here, so setter calls made on the builder after
     * build() leave an existing theme unchanged.
     */
    private constructor(builder: Builder): this(
        headerColor = builder.dialogsHeaderColor,
        warningDialogsHeaderColor = builder.warningDialogsHeaderColor,
        messageTextColor = builder.messageTextColor,
        acceptButtonTextColor = builder.dialogAcceptButtonTextColor,
        cancelButtonTextColor = builder.dialogCancelButtonTextColor,
        backgroundColor = builder.backgroundColor,
        welcomeScreenBackgroundColor = builder.welcomeScreenBackgroundColor,
        welcomeScreenTextColor = builder.welcomeScreenTextColor,
        toastsBackgroundColor = builder.toastsBackgroundColor,
        toastsTextColor = builder.toastsTextColor
    )

    /**
     * Starts as null and is not set by the Builder; it can only be assigned on the built theme.
     */
    override var customMainColor: Int? = null

    /**
     * Starts as false and is separate from customMainColor; nothing in this class keeps the two in
     * step.
     */
    override var usesCustomMainColor: Boolean = false

    companion object {}

    /**
     * Each setting is a private var exposed through a read-only getter, so only the setters change
     * it.
     */
    @Keep
    class Builder {

        private var _dialogsHeaderColor = Defaults.DIALOG_HEADER_COLOR
        val dialogsHeaderColor
            get() = _dialogsHeaderColor

        /**
         * Starts with the same default as the normal header color but is stored separately, so
         * setDialogsHeaderColor does not change it.
         */
        private var _warningDialogsHeaderColor = Defaults.DIALOG_HEADER_COLOR
        val warningDialogsHeaderColor
            get() = _warningDialogsHeaderColor

        private var _dialogAcceptButtonTextColor = Defaults.DIALOG_BUTTON_TEXT_COLOR
        val dialogAcceptButtonTextColor
            get() = _dialogAcceptButtonTextColor

        private var _dialogCancelButtonTextColor = Defaults.DIALOG_BUTTON_TEXT_COLOR
        val dialogCancelButtonTextColor
            get() = _dialogCancelButtonTextColor

        /**
         * Message text, dialog background and welcome background all start from DIALOG_BASE_COLOR.
         */
        private var _messageTextColor = Defaults.DIALOG_BASE_COLOR
        val messageTextColor
            get() = _messageTextColor

        private var _backgroundColor = Defaults.DIALOG_BASE_COLOR
        val backgroundColor
            get() = _backgroundColor

        private var _welcomeScreenBackgroundColor = Defaults.DIALOG_BASE_COLOR
        val welcomeScreenBackgroundColor
            get() = _welcomeScreenBackgroundColor

        private var _welcomeScreenTextColor = Defaults.WELCOME_TEXT_COLOR
        val welcomeScreenTextColor
            get() = _welcomeScreenTextColor

        private var _toastsBackgroundColor = Color.WHITE
        val toastsBackgroundColor
            get() = _toastsBackgroundColor

        /**
         * Has no default, so the theme's toastsTextColor stays null unless setToastsTextColor is
         * called.
         */
        private var _toastsTextColor: Int? = null
        val toastsTextColor
            get() = _toastsTextColor

        /**
         * Can be called more than once, and each call produces a new theme from the builder's
         * current values.
         */
        fun build(): HCSystemAlertsTheme {
            return HCSystemAlertsTheme(this)
        }

        /**
         * Uses apply, which gives the same result as the explicit return this in the other
         * setters.
         */
        fun setDialogsHeaderColor(@ColorInt value: Int): Builder = apply {
            _dialogsHeaderColor = value
        }

        fun setWarningDialogsHeaderColor(@ColorInt value: Int): Builder {
            _warningDialogsHeaderColor = value
            return this
        }

        fun setDialogAcceptButtonTextColor(@ColorInt value: Int): Builder {
            _dialogAcceptButtonTextColor = value
            return this
        }

        fun setDialogCancelButtonTextColor(@ColorInt value: Int): Builder {
            _dialogCancelButtonTextColor = value
            return this
        }

        /**
         * Writes the field exposed as messageTextColor, which the theme keeps as messageTextColor.
         */
        fun setDialogMessageTextColor(@ColorInt value: Int): Builder {
            _messageTextColor = value
            return this
        }

        fun setDialogBackgroundColor(@ColorInt value: Int): Builder {
            _backgroundColor = value
            return this
        }

        /**
         * Writes welcomeScreenBackgroundColor despite the WelcomeMessage naming.
         */
        fun setWelcomeMessageBackgroundColor(@ColorInt value: Int): Builder {
            _welcomeScreenBackgroundColor = value
            return this
        }

        fun setWelcomeMessageTextColor(@ColorInt value: Int): Builder {
            _welcomeScreenTextColor = value
            return this
        }

        fun setToastsBackgroundColor(@ColorInt value: Int): Builder {
            _toastsBackgroundColor = value
            return this
        }

        /**
         * The parameter is a non-null Int, so once set, this value cannot be put back to null
         * through the builder.
         */
        fun setToastsTextColor(@ColorInt value: Int): Builder {
            _toastsTextColor = value
            return this
        }
    }
}
