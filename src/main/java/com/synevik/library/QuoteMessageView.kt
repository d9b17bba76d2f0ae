/*
 * Shows quoted message content as a themed quote indicator next to an HcMessageView that renders
 * the parts. The owner sets typeface, textListener and maxWidthParent, then calls setParts, which
 * copies them into the inner view. setAuthor only stores the flag, and it reaches the inner view
 * and the indicator drawable on the next applyTheme.
 */
package com.synevik.library

import androidx.core.view.ViewCompat
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.synevik.library.utils.views.messages.HcMessageView

class QuoteMessageView constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), ThemeController.ThemeControllerListener {

    private val quoteIndicator: ImageView
    private val textView: HcMessageView

    private var author: Boolean = false
    var typeface: Typeface? = null
    var maxWidthParent: Int = 0
    var maxWidthPercent: Float = 2f / 3f
    var textListener: HcMessageView.TextListener? = null

    init {
        // Inflates into this view itself, so the children can be looked up right away;
        // requireViewById throws if either id is missing.
        View.inflate(context, R.layout.quote_message_view, this)
        quoteIndicator = ViewCompat.requireViewById(this, R.id.quote_indicator)
        textView = ViewCompat.requireViewById(this, R.id.text)
        init()
    }

    private fun init() {}

    fun setAuthor(author: Boolean) {
        this.author = author
    }

    /**
     * Text width is maxWidthParent minus the indicator's current width and the margin, for example
     * 600 - 24 - 16 = 560 px. Before layout the indicator width is 0, and an unset maxWidthParent
     * of 0 gives a negative result.
     */
    private fun calculateMaxWidth(): Int {
        val availableSpace = maxWidthParent
        val widthMargin = context.resources.getDimensionPixelSize(R.dimen.quote_message_margin)
        val quoteIndicatorSpace = quoteIndicator.width
        return availableSpace - quoteIndicatorSpace - widthMargin
    }

    override fun applyTheme(themeController: ThemeController) {
        textView.author = author
        textView.applyTheme(themeController)
        quoteIndicator.setImageDrawable(themeController.getQuoteIndicatorDrawable(author))
    }

    fun setParts(parts: List<ChatContent>) {
        textView.run {
            // Settings are copied first so they are in place when the inner setParts runs.
            this.textListener = this@QuoteMessageView.textListener
            this.typeface = this@QuoteMessageView.typeface
            this.maxWidth = calculateMaxWidth()
            this.maxWidthPercent = .7f
            this.setParts(parts)
        }

    }
}
