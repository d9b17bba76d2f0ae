/*
 * Lets a TextView fire ClickableSpan links when a finger lifts, without selecting text: the touch
 * point is mapped to a character offset, the first span at that offset is clicked, and obtain
 * hands out one shared instance.
 */
package com.synevik.library

import android.text.Selection
import android.text.Spannable
import android.text.method.BaseMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_UP
import android.widget.TextView

class ClickableLinkMovementMethod : BaseMovementMethod() {

    override fun initialize(widget: TextView, text: Spannable) {
        Selection.removeSelection(text)
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            ACTION_DOWN -> return false
            ACTION_CANCEL -> return false
            ACTION_UP -> {
                var x = event.x.toInt()
                var y = event.y.toInt()
                // Shifts the touch from view coordinates to layout coordinates by removing padding
                // and adding scroll; e.g. x 120 with left padding 16 and scrollX 0 gives 104.
                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop
                x += widget.scrollX
                y += widget.scrollY
                val layout = widget.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())
                val links = buffer.getSpans(off, off, ClickableSpan::class.java)
                // Only the width of the first line is compared, so a tap to the right of that
                // line's text end clicks nothing.
                if (links.isNotEmpty() && layout.getLineMax(0) >= x.toFloat()) {
                    links[0].onClick(widget)
                }
            }
        }
        // Every event is reported as unhandled, including an up event that clicked a link.
        return false
    }

    override fun canSelectArbitrarily() = false

    companion object {

        /**
         * Created on the first obtain call and reused after that.
         */
        private var instance: ClickableLinkMovementMethod? = null

        fun obtain(): ClickableLinkMovementMethod? {
            if (instance == null) {
                instance = ClickableLinkMovementMethod()
            }
            return instance
        }
    }
}
