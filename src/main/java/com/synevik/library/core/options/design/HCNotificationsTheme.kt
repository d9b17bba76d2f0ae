/*
 * Describes how notifications look and behave: a channel title given as text or as a string
 * resource, a small icon, an accent color, whether a message counter is shown, and an optional
 * avatar theme. A Builder holds the defaults and fluent setters, and build() copies its values
 * through a private constructor. getNotificationTheme turns the avatar theme's placeholder colors
 * into color ints through a Context each time it is called, with nothing cached.
 */
package com.synevik.library.core.options.design

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.synevik.library.getColorCompat
import com.synevik.library.HcDrawableRes

@Keep
class HCNotificationsTheme private constructor(
    val channelTitle: String?,
    @StringRes val channelTitleRes: Int?,
    @DrawableRes
    val smallIcon: Int,
    val messagesCounterEnabled: Boolean,
    @ColorInt
    val color: Int?,
    val avatarTheme: HCAvatarTheme?
) : HcThemeItem {

    companion object

    /**
     * Holds color ints that are already resolved. A null background means no placeholder
     * background color was available.
     */
    class AvatarColors(
        @ColorInt
        val avatarBackgroundColor: Int?,
        @ColorInt
        val avatarTextColor: Int
    )

    @Keep
    class Builder {

        @DrawableRes
        var smallIcon: Int = HcDrawableRes.notificationSmallIcon
            private set
        /**
         * The title text and the title resource are kept separately; both, one or neither may be
         * set.
         */
        var channelTitle: String? = null
            private set
        @StringRes
        var channelTitleRes: Int? = null
            private set
        @ColorInt
        var color: Int? = null
            private set
        /**
         * The counter is on unless it is switched off.
         */
        var messagesCounterEnabled: Boolean = true
            private set
        var avatarTheme: HCAvatarTheme? = null
            private set

        /**
         * Drawable resource
         */
        fun setSmallIconRes(@DrawableRes smallIcon: Int): Builder {
            this.smallIcon = smallIcon
            return this
        }

        fun setChannelTitle(title: String): Builder {
            channelTitle = title
            return this
        }

        fun setChannelTitleRes(@StringRes channelTitleRes: Int): Builder {
            this.channelTitleRes = channelTitleRes
            return this
        }

        fun setColor(@ColorInt color: Int): Builder {
            this.color = color
            return this
        }

        fun setMessagesCounterEnabled(messagesCounterEnabled: Boolean): Builder {
            this.messagesCounterEnabled = messagesCounterEnabled
            return this
        }

        /**
         * Accepts null, so an avatar theme set earlier can be cleared. The object is kept by
         * reference, not copied.
         */
        fun setAvatarTheme(avatarTheme: HCAvatarTheme?): Builder {
            this.avatarTheme = avatarTheme
            return this
        }

        fun build(): HCNotificationsTheme {
            return HCNotificationsTheme(this)
        }

    }

    override var customMainColor: Int? = null

    override var usesCustomMainColor: Boolean = false

    // Resolves the avatar placeholder colors; text falls back to white
    fun getNotificationTheme(context: Context): AvatarColors {
        // With no avatar theme the result is AvatarColors(null, Color.WHITE). If the avatar theme
        // has a placeholder background, that value is passed through context.getColorCompat.
        return AvatarColors(
            avatarTheme?.run { this.avatarPlaceholderBackgroundColor?.let { context.getColorCompat(it) } },
            avatarTheme?.run { this.avatarPlaceholderTextColor?.let { context.getColorCompat(it) } } ?: Color.WHITE
        )
    }

    private constructor(builder: Builder) : this(
        builder.channelTitle,
        builder.channelTitleRes,
        builder.smallIcon,
        builder.messagesCounterEnabled,
        builder.color,
        builder.avatarTheme
    )

}
