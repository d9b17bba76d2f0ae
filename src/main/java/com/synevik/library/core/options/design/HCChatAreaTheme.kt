/*
 * Holds an immutable set of chat-area colors and icon resources, built through a nested Builder,
 * and turns bubble colors into rounded rectangle drawables. A caller creates a Builder, whose
 * fields start from Defaults and HcDrawableRes, chains setters, then calls build(), which copies
 * every Builder field into the private primary constructor in one pass. Two mutable properties
 * from HcThemeItem, usesCustomMainColor and customMainColor, are set after construction and change
 * which color getRoundedBackground picks. createRoundedDrawable then wraps that color in a
 * DrawableBuilder shape.
 */
package com.synevik.library.core.options.design

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import com.synevik.library.ColorUtils
import com.synevik.library.Defaults
import com.synevik.library.dpToPx
import com.synevik.library.DrawableBuilder
import com.synevik.library.HcDrawableRes

@Keep
class HCChatAreaTheme private constructor(
    val backgroundColor: Int,
    val additionalMessagesBackgroundColor: Int,
    val incomingBubbleColor: Int,
    val outcomingBubbleColor: Int,
    val incomingBubbleTextColor: Int,
    val outcomingBubbleTextColor: Int,
    val incomingBubbleLinkColor: Int,
    val outcomingBubbleLinkColor: Int,
    val systemMessageColor: Int,
    val timeTextColor: Int,
    val progressViewsColor: Int,
    val fabDownBackgroundColor: Int,
    val fabDownIconRes: Int,
    val fabDownBatchBackgroundColor: Int,
    val fabDownTextColor: Int,
    val incomingFileTextColor: Int,
    val outcomingFileTextColor: Int,
    val incomingFileBackgroundColor: Int,
    val outcomingFileBackgroundColor: Int,
    val incomingFileIconColor: Int,
    val outcomingFileIconColor: Int,
    val incomingMarkdownCodeBackgroundColor: Int,
    val outcomingMarkdownCodeBackgroundColor: Int,
    val incomingMarkdownCodeTextColor: Int,
    val outcomingMarkdownCodeTextColor: Int,
    val incomingBlockQuoteColor: Int,
    val outcomingBlockQuoteColor: Int,
    val attachmentIconsColor: Int,
    val authorNameColor: Int,
    val branding: Branding?,
    val avatarTheme: HCAvatarTheme?,
) : HcThemeItem {
    /**
     * Copies the Builder's values by position into the primary constructor, so this argument order
     * must match the parameter order above. The Builder's fabDownBatchBackgroundRes is the value
     * that lands in fabDownBatchBackgroundColor.
     */
    private constructor(builder: Builder) : this(
        builder.backgroundColor,
        builder.additionalMessagesBackgroundColor,
        builder.incomingBubbleColor,
        builder.outcomingBubbleColor,
        builder.incomingBubbleTextColor,
        builder.outcomingBubbleTextColor,
        builder.incomingBubbleLinkColor,
        builder.outcomingBubbleLinkColor,
        builder.systemMessageColor,
        builder.timeTextColor,
        builder.progressViewsColor,
        builder.fabDownBackgroundColor,
        builder.fabDownIconRes,
        builder.fabDownBatchBackgroundRes,
        builder.fabDownTextColor,
        builder.incomingFileTextColor,
        builder.outcomingFileTextColor,
        builder.incomingFileBackgroundColor,
        builder.outcomingFileBackgroundColor,
        builder.incomingFileIconColor,
        builder.outcomingFileIconColor,
        builder.incomingMarkdownCodeBackgroundColor,
        builder.outcomingMarkdownCodeBackgroundColor,
        builder.incomingMarkdownCodeTextColor,
        builder.outcomingMarkdownCodeTextColor,
        builder.incomingBlockQuoteColor,
        builder.outcomingBlockQuoteColor,
        builder.attachmentIconsColor,
        builder.authorNameColor,
        builder.branding,
        builder.avatarTheme
    )

    /**
     * Unlike the constructor values, this can change after construction. When true,
     * getRoundedBackground stops using outcomingBubbleTextColor and takes the outgoing color from
     * customMainColor.
     */
    override var usesCustomMainColor: Boolean = false
    /**
     * Read through context.getColor, so it is treated as a color resource id. Null makes the
     * outgoing branch fall back to outcomingBubbleColor.
     */
    override var customMainColor: Int? = null

    /**
     * Builds a rectangle with a 1.5 dp stroke and, by default, 5 dp corners, filled with
     * backgroundColor. The stroke color starts as the fill color, so without a strokeColor the
     * border blends into the fill. dpToPx converts against the given context's density.
     */
    private fun createRoundedDrawable(context: Context, backgroundColor: Int, strokeColor: Int? = null, dashed: Boolean = false, cornerRadius: Int = context.dpToPx(5f)): Drawable {
        return DrawableBuilder()
            .rectangle()
            .strokeWidth(context.dpToPx(1.5f))
            .cornerRadius(cornerRadius)
            .solidColor(backgroundColor)
            .strokeColor(backgroundColor).also { drawable ->
                if (strokeColor != null) {
                    // Return values inside also are discarded, and build() runs on the original
                    // receiver. This call and the dash calls therefore take effect only by
                    // changing that DrawableBuilder in place.
                    drawable.stroke(true).strokeColor(strokeColor)
                }
                if (dashed) {
                    // Dash and gap share one 2 dp length, giving an even on-off border pattern.
                    val dashSize = context.dpToPx(2f)
                    drawable.dashWidth(dashSize).dashGap(dashSize)
                }
            }
            .build()
    }

    /**
     * Picks a fill color for a message bubble and passes it to createRoundedDrawable with no extra
     * stroke, no dashes and the 5 dp default radius. Every stored value here is resolved through
     * context.getColor, so these fields must hold color resource ids, not ARGB values.
     */
    fun getRoundedBackground(context: Context, isOutcoming: Boolean): Drawable {
        val color = if (usesCustomMainColor) {
            // With a custom main color and customMainColor null, an outgoing bubble falls back to
            // outcomingBubbleColor, whose Builder default is Defaults.accentColor. It then uses
            // ColorUtils.getContrastColor of that resolved color.
            if (isOutcoming) {
                // Outgoing bubbles take a color that contrasts with the custom main color
                ColorUtils.getContrastColor(context.getColor(customMainColor ?: outcomingBubbleColor))
            } else {
                // Incoming bubbles use incomingBubbleTextColor whether or not a custom main color
                // is set.
                context.getColor(incomingBubbleTextColor)
            }
        } else {
            // Without a custom main color, each direction uses its own text color field:
            // isOutcoming true reads outcomingBubbleTextColor, false reads
            // incomingBubbleTextColor.
            context.getColor(if (isOutcoming) outcomingBubbleTextColor else incomingBubbleTextColor)
        }
        return createRoundedDrawable(context, color)
    }

    /**
     * Held as a nullable value. The Builder starts with null, and setBrandingType accepts only a
     * non-null value, so once set on a Builder it cannot be cleared there.
     */
    @Keep
    enum class Branding {
        LIGHT, DARK
    }

    /**
     * Each property has a private setter, so values change only through the chainable set methods,
     * which use apply to return this same Builder. build() can be called again: each call copies
     * the current values into a new theme, and later setter calls do not alter themes already
     * built.
     */
    @Keep
    class Builder {
        var backgroundColor = Defaults.backgroundColor
            private set
        var additionalMessagesBackgroundColor = Defaults.backgroundColor
            private set
        var incomingBubbleColor = Defaults.incomingBubbleColor
            private set
        /**
         * Shares Defaults.accentColor with incomingBubbleLinkColor, attachmentIconsColor and
         * fabDownBackgroundColor, so these match until one is set explicitly.
         */
        var outcomingBubbleColor = Defaults.accentColor
            private set
        var incomingBubbleTextColor = Defaults.textColor
            private set
        var outcomingBubbleTextColor = Defaults.outcomingTextColor
            private set
        var incomingBubbleLinkColor = Defaults.accentColor
            private set
        var outcomingBubbleLinkColor = Defaults.secondaryColor
            private set
        var systemMessageColor = Defaults.systemMessageColor
            private set
        var timeTextColor = Defaults.secondaryColor
            private set
        /**
         * All four file background and icon colors start from Defaults.secondaryColor, the same
         * default as timeTextColor and progressViewsColor.
         */
        var incomingFileBackgroundColor = Defaults.secondaryColor
            private set
        var outcomingFileBackgroundColor = Defaults.secondaryColor
            private set
        var incomingFileIconColor = Defaults.secondaryColor
            private set
        var outcomingFileIconColor = Defaults.secondaryColor
            private set
        var incomingFileTextColor = Defaults.textColor
            private set
        var attachmentIconsColor = Defaults.accentColor
            private set
        var outcomingFileTextColor = Defaults.textColor
            private set
        var incomingMarkdownCodeBackgroundColor = Defaults.systemMessageColor
            private set
        var outcomingMarkdownCodeBackgroundColor = Defaults.systemMessageColor
            private set
        var incomingMarkdownCodeTextColor = Defaults.textColor
            private set
        var outcomingMarkdownCodeTextColor = Defaults.textColor
            private set
        var incomingBlockQuoteColor = Defaults.textColor
            private set
        var outcomingBlockQuoteColor = Defaults.textColor
            private set
        var progressViewsColor = Defaults.secondaryColor
            private set
        var fabDownBackgroundColor = Defaults.accentColor
            private set
        /**
         * Holds drawable resource references from HcDrawableRes rather than colors. setFabIconRes
         * and setFabDownBatchBackgroundRes replace them.
         */
        var fabDownIconRes = HcDrawableRes.fabDownIcon
            private set
        var fabDownBatchBackgroundRes = HcDrawableRes.fabDownBatchBackground
            private set
        /**
         * Defaults to the same value as backgroundColor and additionalMessagesBackgroundColor.
         */
        var fabDownTextColor = Defaults.backgroundColor
            private set
        var authorNameColor = Defaults.textColor
            private set
        var branding: Branding? = null
            private set

        /**
         * A default avatar theme is built each time a Builder is created. setAvatarTheme can
         * replace it or set it to null, and the built theme then keeps a null avatarTheme.
         */
        var avatarTheme: HCAvatarTheme? = HCAvatarTheme.Builder().build()
            private set

        fun setBackgroundColor(backgroundColor: Int) = apply { this.backgroundColor = backgroundColor }

        fun setAdditionalMessagesBackgroundColor(additionalMessagesBackgroundColor: Int) = apply {
            this.additionalMessagesBackgroundColor =
                additionalMessagesBackgroundColor
        }

        fun setIncomingBubbleColor(incomingBubbleColor: Int) = apply { this.incomingBubbleColor = incomingBubbleColor }

        fun setOutcomingBubbleColor(outcomingBubbleColor: Int) = apply {
            this.outcomingBubbleColor =
                outcomingBubbleColor
        }

        fun setIncomingBubbleTextColor(incomingBubbleTextColor: Int) = apply {
            this.incomingBubbleTextColor =
                incomingBubbleTextColor
        }

        fun setOutcomingBubbleTextColor(outcomingBubbleTextColor: Int) = apply {
            this.outcomingBubbleTextColor =
                outcomingBubbleTextColor
        }

        fun setIncomingBubbleLinkColor(incomingBubbleLinkColor: Int) = apply {
            this.incomingBubbleLinkColor =
                incomingBubbleLinkColor
        }

        fun setOutcomingBubbleLinkColor(outcomingBubbleLinkColor: Int) = apply {
            this.outcomingBubbleLinkColor =
                outcomingBubbleLinkColor
        }

        fun setSystemMessageColor(systemMessageColor: Int) = apply { this.systemMessageColor = systemMessageColor }

        fun setTimeTextColor(timeTextColor: Int) = apply { this.timeTextColor = timeTextColor }

        fun setProgressViewsColor(progressViewsColor: Int) = apply { this.progressViewsColor = progressViewsColor }

        fun setFabDownBackgroundColor(fabDownBackgroundColor: Int) = apply {
            this.fabDownBackgroundColor =
                fabDownBackgroundColor
        }

        /**
         * Writes fabDownIconRes, the field passed into the theme's fabDownIconRes.
         */
        fun setFabIconRes(fabIconRes: Int) = apply { this.fabDownIconRes = fabIconRes }

        fun setFabDownBatchBackgroundRes(fabDownBatchBackgroundRes: Int) = apply {
            this.fabDownBatchBackgroundRes =
                fabDownBatchBackgroundRes
        }

        fun setFabDownTextColor(fabDownTextColor: Int) = apply { this.fabDownTextColor = fabDownTextColor }

        /**
         * Writes the same incomingFileBackgroundColor field as setIncomingFileBackgroundColor, so
         * whichever of the two is called last wins.
         */
        fun setIncomingFileIconBackgroundColor(color: Int) = setIncomingFileBackgroundColor(color)

        /**
         * Writes the same outcomingFileBackgroundColor field as setOutcomingFileBackgroundColor,
         * so the later call of the pair decides the value.
         */
        fun setOutcomingFileIconBackgroundColor(color: Int) = setOutcomingFileBackgroundColor(color)

        fun setIncomingFileBackgroundColor(incomingFileBackgroundColor: Int) = apply {
            this.incomingFileBackgroundColor =
                incomingFileBackgroundColor
        }

        fun setOutcomingFileBackgroundColor(outcomingFileBackgroundColor: Int) = apply {
            this.outcomingFileBackgroundColor =
                outcomingFileBackgroundColor
        }

        fun setIncomingFileIconColor(incomingFileIconColor: Int) = apply { this.incomingFileIconColor = incomingFileIconColor }

        fun setOutcomingFileIconColor(outcomingFileIconColor: Int) = apply {
            this.outcomingFileIconColor =
                outcomingFileIconColor
        }

        fun setIncomingFileTextColor(incomingFileTextColor: Int) = apply { this.incomingFileTextColor = incomingFileTextColor }

        fun setOutcomingFileTextColor(outcomingFileTextColor: Int) = apply { this.outcomingFileTextColor = outcomingFileTextColor }

        /**
         * Sets incomingMarkdownCodeBackgroundColor. The setter name leaves out the Markdown part
         * of the field name, and the same holds for the three code setters below.
         */
        fun setIncomingCodeBackgroundColor(incomingMarkdownCodeBackgroundColor: Int) = apply {
            this.incomingMarkdownCodeBackgroundColor =
                incomingMarkdownCodeBackgroundColor
        }

        fun setOutcomingCodeBackgroundColor(outcomingMarkdownCodeBackgroundColor: Int) = apply {
            this.outcomingMarkdownCodeBackgroundColor =
                outcomingMarkdownCodeBackgroundColor
        }

        fun setIncomingCodeTextColor(incomingMarkdownCodeTextColor: Int) = apply {
            this.incomingMarkdownCodeTextColor =
                incomingMarkdownCodeTextColor
        }

        fun setOutcomingCodeTextColor(outcomingMarkdownCodeTextColor: Int) = apply {
            this.outcomingMarkdownCodeTextColor =
                outcomingMarkdownCodeTextColor
        }

        /**
         * Block quote colors default to Defaults.textColor for both directions, like the bubble
         * text defaults for incoming messages.
         */
        fun setIncomingBlockQuoteColor(incomingBlockQuoteColor: Int) = apply { this.incomingBlockQuoteColor = incomingBlockQuoteColor }

        fun setOutcomingBlockQuoteColor(outcomingBlockQuoteColor: Int) = apply { this.outcomingBlockQuoteColor = outcomingBlockQuoteColor }

        fun setAttachmentIconsColor(attachmentIconsColor: Int) = apply { this.attachmentIconsColor = attachmentIconsColor }

        fun setAuthorNameColor(authorNameColor: Int) = apply { this.authorNameColor = authorNameColor }

        /**
         * Stores the given non-null Branding value, which the built theme exposes unchanged.
         */
        fun setBrandingType(branding: Branding) = apply { this.branding = branding }

        fun setAvatarTheme(avatarTheme: HCAvatarTheme?) = apply { this.avatarTheme = avatarTheme }


        /**
         * Hands this Builder to the private secondary constructor. Both constructors are private,
         * so this is the only way for code outside the class to create an HCChatAreaTheme.
         */
        fun build() = HCChatAreaTheme(this)
    }

    companion object
}
