package com.synevik.library

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import com.google.gson.GsonBuilder
import com.synevik.library.core.options.HCOptions
import com.synevik.library.core.options.design.HCTheme
import com.synevik.library.utils.gson.LowercaseEnumTypeAdapterFactory
import com.synevik.library.utils.views.messages.HcMessageView

/**
 * The chat screens' theme: the HCTheme of the options the SDK saved ("hc.sdk.settings", read the
 * way NotificationReceiver reads it), resolved to the colours and drawables the chat views use.
 * Colours are named by their path in the theme, e.g. "chatArea.timeTextColor".
 */
class ThemeController(private val context: Context) {

    interface ThemeControllerListener {
        fun applyTheme(themeController: ThemeController)
    }

    private var savedOptions: String? = null
    private var theme: HCTheme? = null

    /** Parsed again only when the saved options change; missing or unreadable ones give DEFAULT. */
    fun getTheme(): HCTheme {
        // Read on every call, so options saved later are picked up without a new controller.
        val options = context.getSharedPreferences("hc.sdk.settings", Context.MODE_PRIVATE).getString("options_data", null)
        // The cached theme is reused only while the stored string equals the one it was made from,
        // and null against null also counts as equal.
        theme?.takeIf { options == savedOptions }?.let { return it }
        // Stored before parsing, so a string that fails to parse is not parsed again until it
        // changes.
        savedOptions = options
        // Gson gives null for a null string, and any parse exception is swallowed. Both fall back
        // to the DEFAULT theme below.
        val parsed = try {
            GsonBuilder().registerTypeAdapterFactory(LowercaseEnumTypeAdapterFactory()).create()
                .fromJson(options, HCOptions::class.java)?.theme
        } catch (e: Exception) {
            null
        }
        return (parsed ?: HCTheme.Builder(HCTheme.Type.DEFAULT).build()).also { theme = it }
    }

    fun isDarkMode(): Boolean = getTheme().theme == HCTheme.Type.DARK

    fun usesMainColor(): Boolean = getTheme().usesCustomMainColor()

    fun getMainColor(): Int = context.getColorCompat(getTheme().mainColor)

    /** The colour resource at [path] ("part.property"), or null when the theme has none there. */
    fun getColorOrNull(path: String): Int? {
        val theme = getTheme()
        // limit 2 keeps any further dots in the property name; a path without a dot gives null.
        // For example, "chatArea.timeTextColor" becomes "chatArea" and "timeTextColor".
        val (partName, property) = path.split('.', limit = 2).takeIf { it.size == 2 } ?: return null
        val part: Any = when (partName) {
            "chatArea" -> theme.chatArea
            "messageArea" -> theme.messageArea
            "toolbarArea" -> theme.toolbarArea
            "systemAlerts" -> theme.systemAlerts
            "preChatTheme" -> theme.preChatTheme
            "notifications" -> theme.notifications
            else -> return null
        }
        val colorRes = try {
            // Reads the property through its getter, so timeTextColor calls getTimeTextColor().
            // Only a missing getter is caught, and a value that is not an Int gives null.
            part.javaClass.getMethod("get" + property.replaceFirstChar { it.uppercase() }).invoke(part) as? Int
        } catch (e: NoSuchMethodException) {
            null
        }
        // 0 stands for no resource, so it gives null instead of a colour lookup.
        return colorRes?.takeIf { it != 0 }?.let { context.getColorCompat(it) }
    }

    /**
     * Transparent wherever the theme has no colour.
     */
    fun getColor(path: String): Int = getColorOrNull(path) ?: Color.TRANSPARENT

    /** The user's own avatar colour when set, else the theme's avatar placeholder colour. */
    fun getAvatarColor(userColor: Int?): Int =
        userColor?.takeIf { it != 0 }
            ?: getTheme().chatArea.avatarTheme?.avatarPlaceholderBackgroundColor?.let { context.getColorCompat(it) }
            ?: getMainColor()

    /**
     * The names must be spelled exactly as the theme's getters spell them, or getColor silently
     * gives transparent.
     */
    private fun side(author: Boolean, outgoing: String, incoming: String) =
        getColor("chatArea." + if (author) outgoing else incoming)

    fun getMessageTextColor(author: Boolean): Int = side(author, "outcomingBubbleTextColor", "incomingBubbleTextColor")

    fun messageTheme(author: Boolean): HcMessageView.Theme = HcMessageView.Theme(
        getMessageTextColor(author),
        side(author, "outcomingBubbleLinkColor", "incomingBubbleLinkColor"),
        side(author, "outcomingMarkdownCodeTextColor", "incomingMarkdownCodeTextColor"),
        side(author, "outcomingMarkdownCodeBackgroundColor", "incomingMarkdownCodeBackgroundColor"),
        side(author, "outcomingBlockQuoteColor", "incomingBlockQuoteColor"),
        side(author, "outcomingBubbleColor", "incomingBubbleColor")
    )

    fun getMessageBackground(author: Boolean): Drawable =
        roundedDrawable(side(author, "outcomingBubbleColor", "incomingBubbleColor"))

    fun getIconColor(author: Boolean): Int = side(author, "outcomingFileIconColor", "incomingFileIconColor")

    fun getQuoteIndicatorDrawable(author: Boolean): Drawable =
        roundedDrawable(side(author, "outcomingBlockQuoteColor", "incomingBlockQuoteColor"))

    private fun roundedDrawable(color: Int): Drawable =
        DrawableBuilder().rectangle().cornerRadius(context.dpToPx(12f)).solidColor(color).build()

    /** The screen's own theme, used until the saved options change. */
    fun setTheme(theme: HCTheme) {
        this.theme = theme
        // The stored string is recorded so getTheme keeps this theme until the saved options
        // change.
        savedOptions = context.getSharedPreferences("hc.sdk.settings", Context.MODE_PRIVATE).getString("options_data", null)
    }
}
