package com.synevik.library

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.util.Linkify
import android.widget.TextView

/**
 * The colours a formatted text gives its links, mentions (@name), quotes (lines starting with >)
 * and code (`text`).
 */
class TextFormatConfig private constructor(
    val linkColor: Int,
    val mentionColor: Int,
    val quoteColor: Int,
    val codeColor: Int
) {
    class Builder {
        /**
         * Colours left unset stay 0, which as an ARGB colour is fully transparent.
         */
        private var linkColor = 0
        private var mentionColor = 0
        private var quoteColor = 0
        private var codeColor = 0

        fun setLinkColor(color: Int) = apply { linkColor = color }
        fun setMentionColor(color: Int) = apply { mentionColor = color }
        fun setQuoteColor(color: Int) = apply { quoteColor = color }
        fun setCodeColor(color: Int) = apply { codeColor = color }
        fun build() = TextFormatConfig(linkColor, mentionColor, quoteColor, codeColor)
    }
}

/** Shows [text] with its links made clickable and its mentions, quotes and code coloured by [config]. */
fun TextView.setFormattedText(config: TextFormatConfig, text: String?) {
    val spannable = SpannableString(text.orEmpty())
    fun color(regex: Regex, color: Int) = regex.findAll(spannable).forEach {
        // range.last is inclusive and setSpan's end is exclusive, hence the +1. For example, "@bo"
        // at the start gives range 0..2 and a span from 0 to 3.
        spannable.setSpan(ForegroundColorSpan(color), it.range.first, it.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    color(Regex("@\\w+"), config.mentionColor)
    // (?m) makes ^ and $ match at every line, so each quoted line is coloured on its own.
    color(Regex("(?m)^>.*$"), config.quoteColor)
    color(Regex("`[^`]+`"), config.codeColor)
    setLinkTextColor(config.linkColor)
    setText(spannable)
    // Runs after setText so the link spans land on the text as it was set. A null text was turned
    // into an empty one above.
    Linkify.addLinks(this, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
}
