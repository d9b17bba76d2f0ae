/*
 * Holds the look of the toolbar area: agent name color, visibility, background, status bar and
 * outline colors, back and close icons, and the avatar theme. Themes are made through Builder,
 * whose setters each store one value and return the builder for chaining, and build() copies the
 * current values into a new theme. The declared properties are read-only; only the two HcThemeItem
 * properties can change later.
 */
package com.synevik.library.core.options.design

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.synevik.library.HcDrawableRes
import com.synevik.library.Defaults

@Keep
class HCToolbarAreaTheme private constructor(
    /**
     * Цвет текста имени агента
     */
    @get:ColorInt
    val agentsTextColor: Int,

    /**
     * Видимость области
     */
    val isVisible: Boolean,

    /**
     * Цвет фона области
     */
    @get:ColorInt
    val backgroundColor: Int?,

    /**
     * Ресурс иконки кнопки Назад
     */
    @get:DrawableRes
    val backButtonDrawableRes: Int,

    /**
     * Ресурс иконки кнопки Закрыть
     */
    @get:DrawableRes
    val closeButtonDrawableRes: Int,

    /**
     * Цвет статус бара
     */
    @get:ColorInt
    val statusBarColor: Int?,

    /**
     * Цвет контура
     */
    @get:ColorInt
    val outlineColor: Int?,

    /**
     * Признак светлого статус бара (иконки и надписи тёмные)
     */
    val isStatusBarLight: Boolean,

    /**
     * Тема отображения аватара
     */
    val avatarTheme: HCAvatarTheme
) : HcThemeItem {

    /**
     * Not set by Builder: every theme starts with no custom main color and the flag off, and both
     * stay writable after build().
     */
    override var customMainColor: Int? = null
    override var usesCustomMainColor = false

    /**
     * Builder's color fields are non-null Int, so a theme built this way never has a null
     * backgroundColor, statusBarColor or outlineColor.
     */
    private constructor(builder: Builder) : this(
        builder.agentsTextColor,
        builder.isVisible,
        builder.backgroundColor,
        builder.backButtonDrawableRes,
        builder.closeButtonDrawableRes,
        builder.statusBarColor,
        builder.outlineColor,
        builder.isStatusBarLight,
        builder.avatarTheme
    )

    @Keep
    class Builder {
        // Public getters with private setters: only the chained set methods change a value, and
        // unset values keep these defaults.
        @ColorInt
        var agentsTextColor: Int = Defaults.agentsTextColor
            private set

        var isVisible: Boolean = true
            private set

        @ColorInt
        var backgroundColor: Int = Defaults.toolbarColor
            private set

        @DrawableRes
        var backButtonDrawableRes: Int = HcDrawableRes.toolbarBack
            private set

        @DrawableRes
        var closeButtonDrawableRes: Int = HcDrawableRes.toolbarClose
            private set

        // Background, status bar and outline all start from Defaults.toolbarColor, so calling only
        // setBackgroundColor leaves the default on the other two.
        @ColorInt
        var statusBarColor: Int = Defaults.toolbarColor
            private set

        @ColorInt
        var outlineColor: Int = Defaults.toolbarColor
            private set

        // Not derived from statusBarColor; it stays true, with dark icons and text, until
        // setStatusBarLight changes it.
        var isStatusBarLight: Boolean = true
            private set

        var avatarTheme: HCAvatarTheme = HCAvatarTheme.Builder().build()
            private set

        fun setAgentsTextColor(@ColorInt agentsTextColor: Int): Builder {
            this.agentsTextColor = agentsTextColor
            return this
        }

        fun setVisible(isVisible: Boolean): Builder {
            this.isVisible = isVisible
            return this
        }

        fun setBackgroundColor(@ColorInt backgroundColor: Int): Builder {
            this.backgroundColor = backgroundColor
            return this
        }

        fun setBackButtonDrawableRes(@DrawableRes backButtonDrawableRes: Int): Builder {
            this.backButtonDrawableRes = backButtonDrawableRes
            return this
        }

        fun setCloseButtonDrawableRes(@DrawableRes closeButtonDrawableRes: Int): Builder {
            this.closeButtonDrawableRes = closeButtonDrawableRes
            return this
        }

        fun setStatusBarColor(@ColorInt statusBarColor: Int): Builder {
            this.statusBarColor = statusBarColor
            return this
        }

        fun setOutlineColor(@ColorInt outlineColor: Int): Builder {
            this.outlineColor = outlineColor
            return this
        }

        fun setStatusBarLight(statusBarLight: Boolean): Builder {
            this.isStatusBarLight = statusBarLight
            return this
        }

        fun setAvatarTheme(avatarTheme: HCAvatarTheme): Builder {
            this.avatarTheme = avatarTheme
            return this
        }

        // Each call makes a new theme; Int values are copied, so later setter calls leave earlier
        // themes unchanged, though avatarTheme is shared by reference.
        fun build(): HCToolbarAreaTheme {
            return HCToolbarAreaTheme(this)
        }
    }

    companion object
}
