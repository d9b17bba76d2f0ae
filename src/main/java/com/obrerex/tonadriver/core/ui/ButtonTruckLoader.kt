/*
 * Turns a button into a loading indicator and back. showLoading saves the current text and
 * background, clears the text, swaps in an animated drawable, starts it and disables the button.
 * restoreState stops that animation, puts the saved text and background back and re-enables the
 * button. The saved values begin as those present at construction, so calling restoreState without
 * showLoading resets to them.
 */
package com.obrerex.tonadriver.core.ui

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.synevik.library.getDrawableCompat
import com.obrerex.tonadriver.R

class ButtonTruckLoader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {

    private var mOriginalText: CharSequence
    private var mOriginalBackground: Drawable

    init {
        mOriginalText = text
        mOriginalBackground = background
    }

    /**
     * Restores original button text and background.
     */
    fun restoreState() {
        text = mOriginalText
        val animDrawable = background
        // Checks the platform animated class on API 23 and above and the compat class below, and
        // only a matching drawable is stopped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (animDrawable is AnimatedVectorDrawable) {
                animDrawable.stop()
            }
        } else {
            if (animDrawable is AnimatedVectorDrawableCompat) {
                animDrawable.stop()
            }
        }
        background = mOriginalBackground
        isEnabled = true
    }

    /**
     * Starts loading animation. Replaces button text with the loading animation and initial button
     * text gets saved.
     */
    fun showLoading() {
        mOriginalText = text
        mOriginalBackground = background
        text = null
        background = context.getDrawableCompat(R.drawable.button_loading)

        // Reads the drawable back from the view so the start call targets exactly the instance
        // that was installed.
        val animDrawable = background
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (animDrawable is AnimatedVectorDrawable) {
                animDrawable.start()
            }
        } else {
            if (animDrawable is AnimatedVectorDrawableCompat) {
                animDrawable.start()
            }
        }
        // Stays disabled until restoreState sets it enabled again.
        isEnabled = false
    }

}
