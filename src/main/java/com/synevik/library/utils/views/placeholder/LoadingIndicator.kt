package com.synevik.library.utils.views.placeholder

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.view.isVisible

/**
 * The placeholder's progress spinner: shown and hidden by its screen, tinted with the theme's
 * progress colour.
 */
class LoadingIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs) {

    fun show() {
        isVisible = true
    }

    fun hide() {
        isVisible = false
    }

    fun showIndeterminate() {
        // The bar is switched to indeterminate before it shows, so it never appears as a
        // determinate bar.
        isIndeterminate = true
        show()
    }

    /**
     * This only hides; the bar stays indeterminate for the next show.
     */
    fun hideIndeterminate() = hide()

    fun setIndicatorColor(color: Int) {
        indeterminateTintList = ColorStateList.valueOf(color)
    }
}
