package com.synevik.library

/**
 * Sends the typed text as it is; null gives an empty string.
 */
internal class PlainTextNormalizer : TextNormalizer {
    /**
     * toString drops any spans, so only the plain characters are sent.
     */
    override fun normalize(sequence: CharSequence?): String = sequence?.toString().orEmpty()
}
