package com.synevik.library

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Spans that draw and measure their text in a given typeface (android's TypefaceSpan takes a
 * Typeface only from API 28).
 */
object TypefaceSpanFactory {

    /**
     * Each call returns a new span that holds this typeface.
     */
    fun create(typeface: Typeface): MetricAffectingSpan = object : MetricAffectingSpan() {
        override fun updateDrawState(paint: TextPaint) {
            paint.typeface = typeface
        }

        // Setting the typeface for measuring as well keeps the laid-out widths equal to the drawn
        // glyphs.
        override fun updateMeasureState(paint: TextPaint) {
            paint.typeface = typeface
        }
    }
}
