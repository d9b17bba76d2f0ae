/*
 * Resolves the colors of an HCTheme through the context and keeps them in a map keyed by dotted
 * strings such as "chatArea.backgroundColor". loadTheme fills the map and the two getters only
 * read it, so lookups before loadTheme find nothing. Most theme values are optional: a null value,
 * or one that getColorCompat reports as not found, leaves its key as it was. Repeated loads
 * overwrite matching keys but never clear the map.
 */
package com.synevik.library

import android.content.Context
import android.content.res.Resources
import com.synevik.library.core.options.design.HCTheme

internal class ThemeColorCache(
    private val context: Context
) {

    /**
     * Holds what getColorCompat returned for each key; written only by the two put helpers.
     */
    private val colors = mutableMapOf<String, Int>()

    /**
     * Used for values that must be present: nothing is caught, so an exception from getColorCompat
     * leaves loadTheme part way done.
     */
    private fun putResolvedColor(key: String, color: Int) {
        colors[key] = context.getColorCompat(color)
    }

    /**
     * A null color returns at once; a Resources.NotFoundException is logged under TAG and skipped,
     * so in both cases any earlier value for the key stays.
     */
    private fun putOptionalColor(key: String, color: Int?) {
        if (color == null) return
        try {
            colors[key] = context.getColorCompat(color)
        } catch (e: Resources.NotFoundException) {
            logWarning(TAG, "Can't get key $key")
        }
    }

    /**
     * Falls back to 0 for a missing key, which reads the same as a stored 0; getColorOrNull keeps
     * the difference.
     */
    fun getColorValue(key: String): Int {
        return getColorOrNull(key) ?: 0
    }

    fun getColorOrNull(key: String): Int? {
        return colors[key]
    }

    /**
     * Writes in a fixed order and later writes win for the same key. The toolbar key falls back to
     * mainColor when the toolbar has none, e.g. a null toolbar color gives it the same color as
     * "mainColor". Since the map is never cleared, a key set by an earlier theme and null in this
     * one keeps the earlier color.
     */
    fun loadTheme(theme: HCTheme) {
        putOptionalColor("mainColor", theme.mainColor)

        // Main color related
        putResolvedColor("chatArea.mainColorPrimaryTextColor", theme.mainColor)
        // Like the text color above, this key always takes the main color whatever chatArea holds,
        // and nothing here catches a failure to resolve it.
        putResolvedColor("chatArea.mainColorPrimaryIconColor", theme.mainColor)

        // Chat Area
        theme.chatArea.run {
            putOptionalColor(
                "chatArea.additionalMessagesBackgroundColor",
                additionalMessagesBackgroundColor
            )
            putOptionalColor("chatArea.backgroundColor", backgroundColor)
            putOptionalColor("chatArea.systemMessageColor", systemMessageColor)
            putOptionalColor("chatArea.timeTextColor", timeTextColor)
            putOptionalColor("chatArea.outcomingBubbleColor", outcomingBubbleColor)
            putOptionalColor("chatArea.incomingBubbleColor", incomingBubbleColor)
            putOptionalColor("chatArea.fabDownBackgroundColor", fabDownBackgroundColor)
            putOptionalColor("chatArea.authorNameColor", authorNameColor)
            putOptionalColor("chatArea.progressViewsColor", progressViewsColor)

            putOptionalColor("chatArea.incomingBubbleLinkColor", incomingBubbleLinkColor)
            putOptionalColor("chatArea.incomingBubbleTextColor", incomingBubbleTextColor)
            putOptionalColor("chatArea.incomingMarkdownCodeTextColor", incomingMarkdownCodeTextColor)
            putOptionalColor("chatArea.incomingMarkdownCodeBackgroundColor", incomingMarkdownCodeBackgroundColor)
            putOptionalColor("chatArea.incomingBlockQuoteColor", incomingBlockQuoteColor)

            putOptionalColor("chatArea.outcomingBubbleTextColor", outcomingBubbleTextColor)
            putOptionalColor("chatArea.outcomingBubbleLinkColor", outcomingBubbleLinkColor)
            putOptionalColor("chatArea.outcomingMarkdownCodeTextColor", outcomingMarkdownCodeTextColor)
            putOptionalColor("chatArea.outcomingMarkdownCodeBackgroundColor", outcomingMarkdownCodeBackgroundColor)
            putOptionalColor("chatArea.outcomingBlockQuoteColor", outcomingBlockQuoteColor)

            putOptionalColor("chatArea.outcomingFileTextColor", outcomingFileTextColor)
            putOptionalColor("chatArea.incomingFileTextColor", incomingFileTextColor)
            putOptionalColor("chatArea.incomingFileBackgroundColor", incomingFileBackgroundColor)
            putOptionalColor("chatArea.outcomingFileBackgroundColor", outcomingFileBackgroundColor)
            putOptionalColor("chatArea.outcomingFileIconColor", outcomingFileIconColor)
            putOptionalColor("chatArea.incomingFileIconColor", incomingFileIconColor)

            putOptionalColor("chatArea.attachmentIconsColor", attachmentIconsColor)
        }

        // Toolbar area
        putOptionalColor(
            "toolbarArea.backgroundColor",
            theme.toolbarArea.backgroundColor ?: theme.mainColor
        )

        putOptionalColor("preChatTheme.backgroundColor", theme.preChatTheme.backgroundColor)

        // Message area
        theme.messageArea.run {
            putOptionalColor("messageArea.inputFieldTextColor", inputFieldTextColor)
            putOptionalColor("messageArea.inputFieldTextHintColor", inputFieldTextHintColor)
            putOptionalColor(
                "messageArea.messageMenuSummaryTextColor",
                messageMenuSummaryTextColor
            )
            putOptionalColor("messageArea.messageMenuTextColor", messageMenuTextColor)
            putOptionalColor("messageArea.outlineColor", outlineColor)
            putOptionalColor(
                "messageArea.messageMenuBackgroundColor",
                messageMenuBackgroundColor
            )
            putOptionalColor(
                "messageArea.messageMenuBackgroundColor",
                messageMenuBackgroundColor
            )
            putOptionalColor("messageArea.backgroundColor", backgroundColor)
            putOptionalColor("messageArea.buttonTextColor", buttonTextColor)
        }

        // System Alerts
        theme.systemAlerts.run {
            putOptionalColor("systemAlerts.toastsBackgroundColor", toastsBackgroundColor)
            putOptionalColor("systemAlerts.toastsTextColor", toastsTextColor)
        }
    }

    companion object {
        private const val TAG = "ColorDelegate"
    }
}
