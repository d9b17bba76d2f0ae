package com.synevik.library

/**
 * Turns the typed text of the chat input into the text that is sent.
 */
interface TextNormalizer {
    /**
     * Null input is accepted, and the result is never null.
     */
    fun normalize(sequence: CharSequence?): String
}
