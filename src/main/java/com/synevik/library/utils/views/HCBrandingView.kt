/*
 * Shows the translated "powered by" text, centred; setTheme paints the strip with the theme's
 * message-area colour and picks a dark or light text colour against it.
 */
package com.synevik.library.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.synevik.library.R
import com.synevik.library.core.options.design.HCTheme
import com.synevik.library.getColorCompat
import com.synevik.library.getDarkOrLightColor

/**
 * The "powered by" line under the chat screens; its text contrasts with the message area.
 */
class HCBrandingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        setText(R.string.hc_powered_by)
    }

    fun setTheme(theme: HCTheme) {
        val background = context.getColorCompat(theme.messageArea.backgroundColor)
        setBackgroundColor(background)
        // The text colour is derived from the background just resolved, so the two are set as a
        // contrasting pair.
        setTextColor(background.getDarkOrLightColor())
    }
}
