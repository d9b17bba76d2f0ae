/*
 * Finds regex matches in text and turns them into clickable, styled spans. Callers register
 * patterns with add or addColored, which chain, and then call highlight or applyTo. highlight
 * collects one HighlightSpan per match range, can drop ranges nested inside others, and sets the
 * spans on a SpannableStringBuilder copy of the text. Each span draws with its item's SpanStyle
 * and, on tap, passes the matched text to the item's ClickListener.
 */
package com.synevik.library

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import java.util.Random
import java.util.regex.Pattern
import kotlin.ranges.IntRange

internal class TextHighlighter() {

    private val items = mutableListOf<PatternItem>()
    private var removeOverlaps: Boolean = false
    private var randomColors: Boolean = false
    private var underline: Boolean = true

    fun highlight(editable: CharSequence): SpannableStringBuilder {
        // Keyed by range, so a later pattern that matches the exact same range replaces the
        // earlier pattern's span.
        val spanForRange = mutableMapOf<IntRange, HighlightSpan>()
        for (item in items) {
            val matcher = item.pattern.matcher(editable)
            while (matcher.find()) {
                // matcher.end() is exclusive, so range.last is one past the match; setSpan below
                // uses it directly as the exclusive end.
                val range = matcher.start()..matcher.end()
                val span = HighlightSpan(item)
                spanForRange[range] = span
            }
        }

        if (removeOverlaps) {
            val overLappedRanges = mutableSetOf<IntRange>()
            for (range in spanForRange.keys) {
                val otherRanges = spanForRange.keys - setOf(range)
                for (otherRange in otherRanges) {
                    // Marks otherRange when it lies wholly inside range, for example 2..4 inside
                    // 0..6; both of its ends must fall within.
                    if (range.first <= otherRange.first && otherRange.first <= range.last) {
                        if (range.first <= otherRange.last && otherRange.last <= range.last) {
                            overLappedRanges.add(otherRange)
                        }
                    }
                }
            }

            for (range in overLappedRanges) {
                spanForRange.remove(range)
            }
        }

        val sb = SpannableStringBuilder(editable)
        // Spans are set from the shortest range to the longest.
        for (range in spanForRange.keys.sortedWith(ByLengthComparator())) {
            sb.setSpan(spanForRange[range], range.first, range.last, 0)
        }

        return sb
    }

    fun addColored(pattern: Pattern, color: Int, listener: ClickListener?): TextHighlighter {
        return add(pattern, object : SpanStyle(color) {
            override fun updateStyle(ds: TextPaint) {
                applyColor(ds)
            }

            private fun applyColor(ds: TextPaint) {
                ds.color = generateColor()
                ds.isUnderlineText = underline
            }

            // With randomColors on, each call picks alpha 255, green 100 and random red and blue,
            // so the color may change on every redraw.
            private fun generateColor(): Int {
                if (!randomColors) {
                    return color
                }

                val rnd = Random()
                return Color.argb(
                    255,
                    rnd.nextInt(256),
                    100,
                    rnd.nextInt(256)
                )
            }
        }, listener)
    }

    /**
     * Returns this so calls chain.
     */
    fun add(pattern: Pattern, style: SpanStyle?, listener: ClickListener?): TextHighlighter {
        items.add(PatternItem(pattern, style, listener))
        return this
    }

    fun applyTo(textView: TextView) {
        textView.text = highlight(textView.text)
        textView.movementMethod = ClickableLinkMovementMethod.obtain()
    }

    private class ByLengthComparator : Comparator<IntRange> {
        override fun compare(o1: IntRange, o2: IntRange): Int {
            return compareValues(o1.last - o1.first, o2.last - o2.first)
        }
    }

    internal inner class PatternItem(
        val pattern: Pattern,
        val style: SpanStyle?,
        val listener: ClickListener?,
    )

    internal inner class HighlightSpan(
        private val item: PatternItem,
    ) : ClickableSpan() {

        override fun onClick(widget: View) {
            // Reads the clicked text from the span's own start and end in the widget's text, which
            // needs the widget to be a TextView holding Spanned text.
            if (item.listener != null) {
                val tv: TextView = widget as TextView
                val s = tv.text as Spanned
                val clickedText = s.subSequence(s.getSpanStart(this), s.getSpanEnd(this)).toString()
                item.listener.onClick(clickedText)
            }
            widget.invalidate()
        }

        override fun updateDrawState(ds: TextPaint) {
            // Without a style, the paint is left unchanged.
            item.style?.updateStyle(ds)
        }
    }

    fun interface ClickListener {
        fun onClick(text: String)
    }

    internal abstract class SpanStyle(val color: Int) {

        abstract fun updateStyle(ds: TextPaint)
    }
}
