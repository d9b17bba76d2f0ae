/*
 * Builds a chat theme out of six part themes tied to one theme type and main color. A Builder
 * fills the parts in one of three ways: with a dark palette, with a light palette tinted by a main
 * color, or with each part's plain builder defaults. Callers may then swap single parts before
 * calling build. Building runs invalidate from the init block, which writes onto every part
 * whether the main color counts as custom and, if so, which color it is.
 * createCardTitleDescriptionTheme later reads the chat area colors and the main color through a
 * Context to derive the colors of a card.
 */
package com.synevik.library.core.options.design

import android.content.Context
import android.graphics.Color
import androidx.annotation.Keep
import com.synevik.library.HcColorRes
import com.synevik.library.HcDrawableRes
import com.synevik.library.getColorCompat
import com.synevik.library.getDarkOrLightColor

/**
 * The primary constructor is private, so instances come from the Builder through the secondary
 * constructor. Because that constructor delegates to the primary one, the init block still runs on
 * this path, and every part is updated before the object is returned.
 */
@Keep
class HCTheme private constructor(
    val theme: Type,
    val mainColor: Int,
    val shouldPaintIconsAutomatically: Boolean,
    val chatArea: HCChatAreaTheme,
    val messageArea: HCMessageAreaTheme,
    val toolbarArea: HCToolbarAreaTheme,
    val systemAlerts: HCSystemAlertsTheme,
    val preChatTheme: HCPreChatTheme,
    val notifications: HCNotificationsTheme,
) {

    init {
        // All constructor properties are assigned before init runs, so every part that invalidate
        // reads is already set here.
        invalidate()
    }

    /**
     * Copies the builder's current values into vals. Later builder changes do not alter this
     * instance's fields, but the part objects are the same instances the builder holds.
     */
    private constructor(builder: Builder) : this(
        theme = builder.theme,
        mainColor = builder.mainColor,
        shouldPaintIconsAutomatically = builder.shouldPaintIconsAutomatically,
        chatArea = builder.chatAreaTheme,
        messageArea = builder.messageAreaTheme,
        toolbarArea = builder.toolbarAreaTheme,
        systemAlerts = builder.systemAlerts,
        preChatTheme = builder.preChatTheme,
        notifications = builder.notificationsTheme,
    )

    /**
     * Creates the card colors from the chat area colors,
     * using the main color as title accent when it is custom.
     */
    fun createCardTitleDescriptionTheme(context: Context): CardTitleDescriptionTheme {
        // With DEFAULT the card uses the chat background color. With DARK, or any other
        // non-DEFAULT type, it uses the incoming bubble color instead.
        val backgroundColor = if (usesCustomMainColor()) {
            context.getColorCompat(chatArea.backgroundColor)
        } else {
            context.getColorCompat(chatArea.incomingBubbleColor)
        }
        // getDarkOrLightColor picks a contrasting color from the background, and the description
        // below gets the same value. Title and description therefore never differ; only the accent
        // can.
        val titleColor = backgroundColor.getDarkOrLightColor()
        // Only a DEFAULT theme resolves mainColor through getColorCompat, like the chat area
        // colors. Otherwise the accent falls back to the same contrast color as the title, so all
        // three text colors are equal.
        val titleAccentColor = if (usesCustomMainColor()) {
            context.getColorCompat(mainColor)
        } else {
            backgroundColor.getDarkOrLightColor()
        }
        val descriptionColor = backgroundColor.getDarkOrLightColor()
        return CardTitleDescriptionTheme(
            titleColor = titleColor,
            titleAccentColor = titleAccentColor,
            descriptionColor = descriptionColor,
            backgroundColor = backgroundColor
        )
    }

    /**
     * Passes the custom main color setting on to every theme part.
     */
    fun invalidate() {
        // Lists every part that carries the custom-color fields. A part left out of this list
        // would keep whatever flag it had before.
        val hcThemeItems = listOf(
            chatArea,
            messageArea,
            toolbarArea,
            systemAlerts,
            preChatTheme,
            notifications
        )
        hcThemeItems.forEach {
            // Recomputed for each item but always the same, since theme is a val.
            val usesCustomMainColor = usesCustomMainColor()
            it.usesCustomMainColor = usesCustomMainColor
            // When the flag is false, customMainColor is not written, so a part keeps any value it
            // already had. The flag is stored on the part object itself, so a part shared with
            // another theme carries the setting of the theme that ran invalidate last.
            if (usesCustomMainColor) {
                it.customMainColor = mainColor
            }
        }
    }

    /**
     * Only DEFAULT counts as custom, so DARK and CUSTOM both return false. The Builder never
     * stores CUSTOM, because that case is mapped to the light palette, which sets DEFAULT.
     */
    fun usesCustomMainColor(): Boolean = theme == Type.DEFAULT

    /**
     * Type of themes available.
     *
     * [DEFAULT] - theme with a custom main color.
     *
     * [DARK] - theme with dark colors.
     *
     * [CUSTOM] - built like [DEFAULT] by [Builder].
     */
    @Keep
    enum class Type {
        DEFAULT, DARK, CUSTOM
    }

    /**
     * Holds resolved color ints for a card. Any color not passed stays transparent, although
     * createCardTitleDescriptionTheme passes all four.
     */
    @Keep
    class CardTitleDescriptionTheme(
        val titleColor: Int = Color.TRANSPARENT,
        val titleAccentColor: Int = Color.TRANSPARENT,
        val descriptionColor: Int = Color.TRANSPARENT,
        val backgroundColor: Int = Color.TRANSPARENT,
    )

    /**
     * Starts from each part's own builder defaults, with type DEFAULT and the default main color.
     * The property initializers near the end of the class run inside this primary constructor,
     * before any secondary constructor body. The palette functions called from those bodies
     * therefore replace the default parts rather than being replaced by them.
     */
    @Keep
    class Builder() {

        constructor(theme: Type) : this() {
            // DEFAULT and CUSTOM both get the light palette and end with type DEFAULT. mainColor
            // stays at its default in every branch, DARK included.
            when (theme) {
                Type.DEFAULT -> getDefaultTheme()
                Type.DARK -> getDarkTheme()
                else -> getDefaultTheme()
            }
        }

        constructor(
            mainColor: Int,
            shouldPaintIconsAutomatically: Boolean,
        ) : this() {
            // Stored before the palette runs. getDefaultTheme takes the color as an argument
            // rather than reading this field, and this field is what build passes on to the theme.
            this.mainColor = mainColor
            this.shouldPaintIconsAutomatically = shouldPaintIconsAutomatically
            getDefaultTheme(mainColor)
        }

        /**
         * Shortcut that always turns automatic icon painting on.
         */
        constructor(
            mainColor: Int,
        ) : this(mainColor, shouldPaintIconsAutomatically = true)

        /**
         * Fills all six parts with the dark palette and sets type DARK. As a result,
         * usesCustomMainColor is false and invalidate writes no main color onto the parts.
         */
        private fun getDarkTheme() {
            theme = Type.DARK

            val textColor = HcColorRes.darkText
            val bubbleColor = HcColorRes.darkBubble
            val panelColor = HcColorRes.darkPanel
            val backgroundColor = HcColorRes.darkBackground
            val menuColor = HcColorRes.darkMessageMenuAccent

            // One avatar theme instance is shared by the chat area, the toolbar and the
            // notifications, so placeholders look alike in all three.
            val avatarTheme = HCAvatarTheme.Builder().apply {
                setPlaceholderBackgroundColor(bubbleColor)
                setPlaceholderTextColor(textColor)
            }.build()

            // Each part builder is configured in apply, built, and then stored through the
            // matching Builder setter in also. The order in which the parts are filled does not
            // affect the result.
            HCChatAreaTheme.Builder().apply {
                setBackgroundColor(backgroundColor)
                setAdditionalMessagesBackgroundColor(bubbleColor)
                setIncomingBubbleColor(bubbleColor)
                setOutcomingBubbleColor(HcColorRes.darkOutgoingBubble)
                setIncomingBubbleTextColor(textColor)
                setOutcomingBubbleTextColor(textColor)
                setIncomingBubbleLinkColor(textColor)
                setOutcomingBubbleLinkColor(textColor)
                setSystemMessageColor(textColor)
                setTimeTextColor(HcColorRes.darkTimeText)
                setProgressViewsColor(textColor)
                setFabDownBackgroundColor(panelColor)
                setBrandingType(HCChatAreaTheme.Branding.DARK)

                setAvatarTheme(avatarTheme)

                setIncomingCodeBackgroundColor(HcColorRes.darkIncomingCodeBackground)
                setOutcomingCodeBackgroundColor(HcColorRes.darkOutgoingCodeBackground)
                setIncomingCodeTextColor(HcColorRes.darkCodeText)
                setOutcomingCodeTextColor(HcColorRes.darkCodeText)

                setIncomingBlockQuoteColor(HcColorRes.darkIncomingBlockQuote)
                setOutcomingBlockQuoteColor(HcColorRes.darkOutgoingBlockQuote)

                setIncomingFileTextColor(HcColorRes.white)
                setOutcomingFileTextColor(HcColorRes.white)
                setOutcomingFileBackgroundColor(HcColorRes.darkCodeText)
                setIncomingFileBackgroundColor(HcColorRes.darkCodeText)
                setOutcomingFileIconColor(HcColorRes.darkCodeText)
                setIncomingFileIconColor(HcColorRes.white)

                setAttachmentIconsColor(bubbleColor)

                setAuthorNameColor(textColor)
            }.build().also { setChatAreaTheme(it) }

            HCMessageAreaTheme.Builder().apply {
                setButtonType(HCMessageAreaTheme.ButtonType.ICON)
                setAttachmentsIcon(HcDrawableRes.attachmentsIcon)
                setButtonSendBackgroundSelector(HcDrawableRes.darkSendButtonSelector)
                setInputFieldTextColor(HcColorRes.darkInputText)
                setInputFieldTextHintColor(HcColorRes.darkInputHint)
                setInputOutlineColor(panelColor)
                setBackgroundColor(HcColorRes.darkMessageAreaBackground)
                setMessageMenuBackgroundColor(backgroundColor)
                setMessageMenuSummaryTextColor(menuColor)
                setMessageMenuIconColor(menuColor)
                setMessageMenuTextColor(textColor)
            }.build().also { setMessageAreaTheme(it) }

            HCToolbarAreaTheme.Builder().apply {
                setBackgroundColor(panelColor)
                setAgentsTextColor(textColor)
                setStatusBarColor(panelColor)
                setStatusBarLight(false)
                setOutlineColor(backgroundColor)
                setBackButtonDrawableRes(HcDrawableRes.backButton)

                setAvatarTheme(avatarTheme)
            }.build().also { setToolbarAreaTheme(it) }

            HCSystemAlertsTheme.Builder().apply {
                setToastsBackgroundColor(HcColorRes.darkToastBackground)
                setToastsTextColor(HcColorRes.alertText)
                setDialogsHeaderColor(panelColor)
                setWelcomeMessageBackgroundColor(panelColor)
                setWelcomeMessageTextColor(textColor)
                setWarningDialogsHeaderColor(HcColorRes.warningDialogHeader)
                setDialogAcceptButtonTextColor(textColor)
                setDialogCancelButtonTextColor(textColor)
                setDialogBackgroundColor(backgroundColor)
                setDialogMessageTextColor(textColor)
            }.build().also { setSystemAlertsTheme(it) }

            HCPreChatTheme.Builder().apply {
                setButtonContinueBackgroundSelector(HcDrawableRes.darkContinueButtonSelector)
                setInputFieldTextColor(HcColorRes.darkInputText)
                setInputFieldTextHintColor(HcColorRes.darkInputHint)
                setInputFieldBackgroundDrawableRes(HcDrawableRes.darkInputFieldBackground)
                setBackgroundColor(backgroundColor)
                setMessageBackgroundColor(panelColor)
                setMessageTextColor(textColor)
            }.build().also { setPreChatTheme(it) }

            HCNotificationsTheme.Builder().apply {
                setAvatarTheme(avatarTheme)
                // A parsed ARGB int rather than one of the HcColorRes entries used for every other
                // color in this palette.
                setColor(Color.parseColor("#4D4D7F"))
            }.build().also { setNotificationsTheme(it) }
        }

        /**
         * Builds the light palette around mainColor and sets type DEFAULT. invalidate will later
         * push the builder's own mainColor field onto each part, not this argument.
         */
        private fun getDefaultTheme(mainColor: Int = HcColorRes.defaultMainColor) {
            theme = Type.DEFAULT
            val codeBackground = HcColorRes.codeBackground
            val white = HcColorRes.white
            val chatBackground = HcColorRes.chatBackground
            val messageText = HcColorRes.messageText
            val agentMessage = HcColorRes.incomingBubble
            val messageHint = HcColorRes.inputHint
            val systemMessage = HcColorRes.systemMessage
            val timestamp = HcColorRes.timeText
            // primary tints avatar placeholders, outgoing bubbles, incoming links, progress views,
            // the FabDown background, attachment icons, the message menu icon, the toolbar, the
            // status bar and dialog headers.
            val primary = mainColor

            val avatarTheme = HCAvatarTheme.Builder().apply {
                setPlaceholderBackgroundColor(primary)
                setPlaceholderTextColor(white)
            }.build()

            HCChatAreaTheme.Builder().apply {
                setAvatarTheme(avatarTheme)

                setIncomingBubbleTextColor(messageText)
                setOutcomingBubbleTextColor(white)

                setIncomingBubbleLinkColor(primary)
                setAdditionalMessagesBackgroundColor(white)
                setOutcomingBubbleLinkColor(white)
                setSystemMessageColor(systemMessage)

                setTimeTextColor(timestamp)

                setProgressViewsColor(primary)

                setBackgroundColor(chatBackground)
                setIncomingBubbleColor(agentMessage)
                setOutcomingBubbleColor(primary)

                setFabDownBackgroundColor(primary)
                setBrandingType(HCChatAreaTheme.Branding.LIGHT)

                setIncomingFileTextColor(white)
                setOutcomingFileTextColor(white)
                setOutcomingFileBackgroundColor(white)
                setIncomingFileBackgroundColor(white)
                setOutcomingFileIconColor(white)
                setIncomingFileIconColor(white)

                setAttachmentIconsColor(primary)

                setIncomingCodeBackgroundColor(codeBackground)
                setOutcomingCodeBackgroundColor(codeBackground)
                setIncomingCodeTextColor(messageText)
                setOutcomingCodeTextColor(white)

                setIncomingBlockQuoteColor(HcColorRes.incomingBlockQuote)
                setOutcomingBlockQuoteColor(HcColorRes.outgoingBlockQuote)

                setAuthorNameColor(messageText)
            }.build().also { setChatAreaTheme(it) }

            HCMessageAreaTheme.Builder().apply {
                setButtonType(HCMessageAreaTheme.ButtonType.ICON)
                setAttachmentsIcon(HcDrawableRes.attachmentsIcon)
                setButtonSendBackgroundSelector(HcDrawableRes.sendButtonSelector)

                setBackgroundColor(white)
                setInputFieldTextColor(messageText)
                setInputFieldTextHintColor(messageHint)
                setInputOutlineColor(HcColorRes.inputOutline)

                setMessageMenuBackgroundColor(white)
                setMessageMenuSummaryTextColor(messageText)
                setMessageMenuIconColor(primary)
                setMessageMenuTextColor(messageText)
            }.build().also { setMessageAreaTheme(it) }

            HCToolbarAreaTheme.Builder().apply {
                // toolbar
                setBackgroundColor(primary)
                // The status bar matches the toolbar background. Unlike the dark palette, this
                // palette sets neither status bar lightness nor agents text color, so both keep
                // the toolbar builder's defaults.
                setStatusBarColor(primary)

                setOutlineColor(white)
                setBackButtonDrawableRes(HcDrawableRes.backButton)
                setCloseButtonDrawableRes(HcDrawableRes.closeButton)
            }.build().also { setToolbarAreaTheme(it) }

            HCSystemAlertsTheme.Builder().apply {
                setToastsBackgroundColor(HcColorRes.toastBackground)
                setToastsTextColor(white)

                setWelcomeMessageBackgroundColor(white)
                setWelcomeMessageTextColor(messageText)

                setWarningDialogsHeaderColor(HcColorRes.warningDialogHeader)
                setDialogsHeaderColor(primary)

                setDialogAcceptButtonTextColor(HcColorRes.alertText)
                setDialogCancelButtonTextColor(HcColorRes.alertText)
                setDialogMessageTextColor(HcColorRes.alertText)
            }.build().also { setSystemAlertsTheme(it) }

            HCPreChatTheme.Builder().apply {
                setButtonContinueBackgroundSelector(HcDrawableRes.continueButtonSelector)
                setInputFieldTextColor(messageText)
                setInputFieldTextHintColor(messageHint)
                setInputFieldBackgroundDrawableRes(HcDrawableRes.inputFieldBackground)
                setBackgroundColor(chatBackground)
                setMessageBackgroundColor(white)
                setMessageTextColor(messageText)
            }.build().also { setPreChatTheme(it) }

            HCNotificationsTheme.Builder().apply {
                // Only the avatar is set here. The notification color keeps its builder default,
                // unlike the fixed color in the dark palette.
                setAvatarTheme(avatarTheme)
            }.build().also { setNotificationsTheme(it) }
        }

        /**
         * The setters are private. theme and mainColor change only through the constructors and
         * palette functions, while the parts can also be replaced through the set*Theme methods
         * below.
         */
        var theme: Type = Type.DEFAULT
            private set
        var mainColor: Int = HcColorRes.defaultMainColor
            private set
        var shouldPaintIconsAutomatically: Boolean = true
            private set
        var chatAreaTheme: HCChatAreaTheme = HCChatAreaTheme.Builder().build()
            private set
        var messageAreaTheme: HCMessageAreaTheme = HCMessageAreaTheme.Builder().build()
            private set
        var toolbarAreaTheme: HCToolbarAreaTheme = HCToolbarAreaTheme.Builder().build()
            private set
        var systemAlerts: HCSystemAlertsTheme = HCSystemAlertsTheme.Builder().build()
            private set
        var notificationsTheme: HCNotificationsTheme = HCNotificationsTheme.Builder().build()
            private set
        var preChatTheme: HCPreChatTheme = HCPreChatTheme.Builder().build()
            private set

        /**
         * Each call creates a new HCTheme around the builder's current parts. Its init block then
         * rewrites the custom-color fields on those same part objects.
         */
        fun build(): HCTheme = HCTheme(this)

        /**
         * Replaces one part after a palette was applied. The theme type stays as the palette set
         * it, so invalidate still decides the custom-color flag for the replacement part.
         */
        fun setChatAreaTheme(theme: HCChatAreaTheme): Builder {
            chatAreaTheme = theme
            return this
        }

        fun setMessageAreaTheme(theme: HCMessageAreaTheme): Builder {
            messageAreaTheme = theme
            return this
        }

        fun setNotificationsTheme(theme: HCNotificationsTheme): Builder {
            notificationsTheme = theme
            return this
        }

        fun setPreChatTheme(theme: HCPreChatTheme): Builder {
            preChatTheme = theme
            return this
        }

        fun setSystemAlertsTheme(theme: HCSystemAlertsTheme): Builder {
            systemAlerts = theme
            return this
        }

        /**
         * Returns the builder for chaining, like the other part setters.
         */
        fun setToolbarAreaTheme(theme: HCToolbarAreaTheme): Builder {
            toolbarAreaTheme = theme
            return this
        }
    }

    companion object
}
