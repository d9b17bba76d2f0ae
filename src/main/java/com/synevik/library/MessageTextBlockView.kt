package com.synevik.library

import android.content.Context
import android.graphics.Typeface
import android.widget.FrameLayout
import android.widget.TextView
import com.synevik.library.utils.views.messages.HcMessageView

/**
 * One block of message text in the style given; links in it open through the movement method
 * and a long press reaches the text listener.
 */
internal class MessageTextBlockView(
    context: Context,
    typeface: Typeface?,
    private val textStyle: TextStyle,
    private val textListener: HcMessageView.TextListener?,
) : FrameLayout(context) {

    val textView = TextView(context).also {
        it.typeface = typeface
        it.movementMethod = ClickableLinkMovementMethod.obtain()
        // Returning true consumes the long press, so no other long-press handling runs after the
        // listener.
        it.setOnLongClickListener {
            textListener?.onRefresh()
            true
        }
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** Applies the text colour of the style after the text was set. */
    fun refresh() {
        // The colours come from the style given at construction, so refresh() always applies the
        // same ones.
        textView.setTextColor(textStyle.colorText)
        textView.setLinkTextColor(textStyle.colorLink)
    }
}
