package com.synevik.library

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import kotlin.Unit

/**  Toast with a themed background and text color.
 */
class ThemedToast(context: Context) : Toast(context) {

    // Binding for the toast layout
    private val binding: ToastLayoutBinding = ToastLayoutBinding.inflate(LayoutInflater.from(context), null, false)

    /**
     * The inflated layout replaces the default toast view, so text setters below must target the
     * binding.
     */
    init {
        setView(this.binding.root)
    }

    /**
     * Applies the theme to the toast.
     * @param theme The toast theme to apply.
     */
    fun applyTheme(theme: ToastTheme) = with(this) {
        // Set the background and text colors of the toast
        val colorBackground = theme.backgroundColor ?: Color.WHITE
        // Without an explicit text color, one contrasting with the background is picked so text
        // stays readable.
        val colorText = theme.textColor ?: ColorUtils.getContrastColor(colorBackground)

        binding.textToast.apply {
        // Use the font resource for the text view
            typeface = ResourcesCompat.getFont(context, ResourceIds.resourceIdSecond)
            setTextColor(colorText)
        }
        // SRC_IN tints the existing background drawable's shape; with no background drawable
        // nothing is tinted.
        binding.containerToast.background?.setColorFilter(PorterDuffColorFilter(colorBackground, PorterDuff.Mode.SRC_IN))
    }

    /**
     * Sets the text for the toast using a resource ID.
     * @param resId The resource ID of the text.
     */
    override fun setText(resId: Int): Unit = with(binding.textToast) { setText(resId) }

    /**
     * Sets the text for the toast using a character sequence.
     * @param charSequence The character sequence for the text.
     */
    override fun setText(charSequence: CharSequence): Unit = with(binding.textToast) { setText(charSequence) }

    /**
     * Colors applied to the toast.
     * @property backgroundColor The background color of the toast.
     * @property textColor The text color of the toast.
     */
    class ToastTheme {
        /**
         * Null means fall back to white in applyTheme.
         */
        var backgroundColor: Int? = null
            private set
        /**
         * Null means a contrast color derived from the background is used.
         */
        var textColor: Int? = null
            private set

        /**
         * The empty form leaves both colors null, giving the default white look.
         */
        constructor()
        constructor(backgroundColor: Int?, textColor: Int?) : this() {
            this.backgroundColor = backgroundColor
            this.textColor = textColor
        }
    }
}
