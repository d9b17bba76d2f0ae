/*
 * Shows a small rounded card with an optional icon and text that animates in, hides itself after
 * hideDelay milliseconds and can be dismissed earlier by a tap. show fills the card and arms one
 * delayed hide on a main-thread handler; hide animates the view out and clears every pending
 * message on that handler. applyTheme and the colour setters only restyle the card, icon and text.
 */
package com.synevik.library.utils.cancel_popup

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.synevik.library.dpToPx
import com.synevik.library.getColorCompat
import com.synevik.library.ColorUtils
import com.synevik.library.R
import com.synevik.library.ThemeController
import com.synevik.library.animateGone
import com.synevik.library.animateVisible
import com.synevik.library.utils.views.optroundcardview.HcOptRoundCardView

class HcBottomPopupView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs), ThemeController.ThemeControllerListener {

    /**
     * Inflated with this view as parent, so the layout's views become children of the popup and
     * are looked up through it.
     */
    private val layout: View = LayoutInflater.from(context).inflate(R.layout.layout_bottom_popup, this)

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Read at each show call, so a change affects only timers armed afterwards.
     */
    var hideDelay: Long = 2000L

    private val iconView: ImageView
        get() = layout.findViewById(R.id.image)!!

    private val textView: TextView
        get() = layout.findViewById(R.id.text)!!

    init {
        // Starts hidden; only show makes it appear.
        visibility = View.GONE
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private val hideRunnable = Runnable { hide() }

    fun hide() {
        animateGone()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Each call replaces the click listener, so only the latest onClick runs; a null text keeps
     * whatever text an earlier call set.
     */
    fun show(@DrawableRes iconRes: Int? = null, text: CharSequence? = null, onClick: (() -> Unit)? = null) {
        val card = layout.findViewById<HcOptRoundCardView>(R.id.card_view)!!
        val radius = card.context.dpToPx(10F)
        card.radius = radius.toFloat()
        card.roundAllCorners()

        layout.setOnClickListener {
            onClick?.invoke()
            hide()

            handler.removeCallbacks(hideRunnable)
        }
        iconRes?.let {
            iconView.setImageResource(it)
        }
        // A given iconRes shows the image view and a null one hides it, so an icon from an earlier
        // call does not linger.
        iconView.visibility = if (iconRes == null) View.GONE else View.VISIBLE
        text?.let {
            textView.text = it
        }
        animateVisible()

        // Dropping the pending hide first restarts the countdown: with hideDelay 2000, a show at 0
        // ms and another at 1500 ms hide the popup at 3500 ms.
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, hideDelay)
    }

    fun setIconColor(@ColorInt color: Int) {
        iconView.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    fun setIconColorRes(@ColorRes colorRes: Int) {
        setIconColor(context.getColorCompat(colorRes))
    }

    fun setTextColor(@ColorInt color: Int) {
        textView.setTextColor(color)
    }

    fun setTextColorRes(@ColorRes colorRes: Int) {
        setTextColor(context.getColorCompat(colorRes))
    }

    /** The card takes the theme's colour for notices under the chat, its icon and text a colour that reads on it. */
    override fun applyTheme(themeController: ThemeController) {
        val background = themeController.getColor("chatArea.additionalMessagesBackgroundColor")
        layout.findViewById<HcOptRoundCardView>(R.id.card_view)!!.setCardBackgroundColor(background)
        setIconColor(ColorUtils.getContrastColor(background))
        setTextColor(ColorUtils.getContrastColor(background))
    }
}
