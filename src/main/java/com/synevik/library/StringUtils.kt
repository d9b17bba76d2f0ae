package com.synevik.library

import java.text.Normalizer

/**
 * Text checks shared by the app's screens.
 */
object StringUtils {
    /**
     * Null, empty and whitespace-only text all count as blank.
     */
    fun isBlank(value: CharSequence?): Boolean = value.isNullOrBlank()

    /** [value] in Unicode composed form (NFC), without surrounding whitespace. */
    fun normalize(value: String): String = Normalizer.normalize(value, Normalizer.Form.NFC).trim()
}
