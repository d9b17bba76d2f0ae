/*
 * Provides the shared ":code:" pattern and an HTML numeric-entity encoder to Emoji and EmojiUtils.
 * encodeHtml copies code points up to 128 unchanged, drops 129 to 158 and surrogate halves, and
 * writes larger code points as hex, surrogate-pair or plain decimal entities by its two flags,
 * with useHex checked first.
 */
package com.synevik.library.utils.emojify

import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.floor

abstract class EmojiTextBase {

    companion object {
        /**
         * Group 1 captures the name between the colons: one or more word characters or hyphens.
         */
        private const val EMOJI_PATTERN = ":([\\w-]+):"
    }

    val pattern: Pattern = Pattern.compile(EMOJI_PATTERN)

    fun encodeHtml(text: String, useHex: Boolean, convertSurrogates: Boolean): String {
        val sb = StringBuilder()

        // walks every char index, so the low half of a surrogate pair is seen on its own as well
        for (index in text.indices) {
            // At a high surrogate codePointAt returns the whole supplementary code point, and at
            // the following low surrogate just that half, which the skip branch drops, so each
            // emoji is encoded once.
            text.codePointAt(index).let {
                when {
                    it > 128 -> {
                        when {
                            (it > 128 && it < 159) || it in 0xD800..0xDFFF -> {
                                // control codes (extended ascii) and surrogate halves are skipped
                            }
                            useHex -> {
                                sb.append("&#x")
                                sb.append(Integer.toHexString(it))
                                sb.append(";")
                            }
                            convertSurrogates -> {
                                // For U+1F600: 0x1F600 - 0x10000 = 62976; 62976 / 1024 = 61 gives
                                // 55357 and 62976 % 1024 = 512 gives 56832, so the output is
                                // &#55357;&#56832;.
                                val codePoint = it - 0x10000 // remove 0x10000
                                val first = 0xD800 + floor((codePoint / 1024).toDouble())
                                val second = (0xDc00 + codePoint % 1024).toDouble()

                                sb.append("&#")
                                sb.append(String.format(Locale.ENGLISH, "%.0f", first))
                                sb.append(";&#")
                                sb.append(String.format(Locale.ENGLISH, "%.0f", second))
                                sb.append(";")
                            }
                            else -> {
                                sb.append("&#")
                                sb.append(it)
                                sb.append(";")
                            }
                        }
                    }
                    else -> {
                        sb.appendCodePoint(it)
                    }
                }
            }
        }

        return sb.toString()
    }
}
