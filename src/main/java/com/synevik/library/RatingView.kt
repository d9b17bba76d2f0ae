/*
 * Lays out a centred title above a five-star bar, built in code. Star picks made by the user go to
 * the callback given to setAction, and applyTheme recolours the view from the theme controller.
 */
package com.synevik.library

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import kotlin.Unit

/**
 * Asks the customer to rate the chat with one to five stars and reports the stars chosen.
 */
class RatingView(context: Context) : LinearLayout(context), ThemeController.ThemeControllerListener {

    private val title = TextView(context).apply {
        setText(R.string.hc_rate_chat)
        gravity = Gravity.CENTER
    }

    private val stars = RatingBar(context).apply {
        numStars = 5
        // Whole-star steps keep rating.toInt() in setAction exact.
        stepSize = 1f
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(stars, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setAction(action: (Int) -> Unit) {
        // fromUser drops changes made in code, so only a user's pick reaches the action. Calling
        // setAction again replaces the earlier listener.
        stars.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) action(rating.toInt())
        }
    }

    override fun applyTheme(themeController: ThemeController) {
        val background = themeController.getColor("chatArea.additionalMessagesBackgroundColor")
        setBackgroundColor(background)
        // The title colour is derived from the background, so it contrasts with whatever colour
        // the theme gives.
        title.setTextColor(ColorUtils.getContrastColor(background))
    }
}
