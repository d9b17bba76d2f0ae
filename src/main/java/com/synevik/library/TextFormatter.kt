package com.synevik.library

import android.content.Context

/**
 * Turns text into the form it is shown in (for example a url given its https prefix).
 */
interface TextFormatter : TextNormalizer {

    fun format(untrustedUrl: CharSequence?): String

    /**
     * Normalizing is formatting here, so typed text goes through format.
     */
    override fun normalize(sequence: CharSequence?): String = format(sequence)

    companion object {
        /**
         * The text of a chat part as a notification shows it.
         */
        fun format(context: Context, content: ChatContent.Text): CharSequence = content.value
    }
}
