package com.synevik.library

import android.util.Patterns

/**
 * Finds the web links in a message text.
 */
object LinkExtractor {
    /** Every web address in [text], in the order it appears; none for a null text. */
    fun extract(text: String?): List<String> {
        if (text == null) return emptyList()
        val matcher = Patterns.WEB_URL.matcher(text)
        // Each find() resumes after the previous match, and the sequence stops at the first null,
        // so matches never overlap.
        return generateSequence { if (matcher.find()) matcher.group() else null }.toList()
    }
}
