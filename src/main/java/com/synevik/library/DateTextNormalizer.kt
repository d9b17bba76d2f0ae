package com.synevik.library

/**
 * The date input shows "MM / dd / yyyy"; the spaces are dropped, so "03 / 07 / 2024" is sent as
 * "03/07/2024".
 */
internal class DateTextNormalizer : TextNormalizer {
    /**
     * Null gives an empty string. Only plain spaces are removed, so tabs or other whitespace stay
     * in the text.
     */
    override fun normalize(sequence: CharSequence?): String = sequence?.toString()?.replace(" ", "").orEmpty()
}
