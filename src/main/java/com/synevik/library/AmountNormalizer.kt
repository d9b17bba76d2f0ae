package com.synevik.library

internal class AmountNormalizer : TextNormalizer {

    override fun normalize(sequence: CharSequence?): String {
        val sequence = sequence?.toString()?.let { it.trim() }.orEmpty()
        val finalSequence =
            StringBuilder(sequence).apply {
                // Returns empty when the builder is blank.
                if (isBlank()) return ""
                // Trimming applies only above two characters, so short inputs like "00" or "0."
                // skip it.
                if (length > 2) {
                    // Drop leading zeros but the last one, then restore a single zero before a leading dot
                    if (first() == '0') {
                        do {
                            delete(0, 1)
                        } while (getOrNull(0) == '0' && length > 1)
                    }
                    if (first() == '.') {
                        insert(0, "0")
                    }
                    // Trailing zeros are stripped only after a decimal point, so "1.50" becomes
                    // "1.5" and "100" stays.
                    if (contains('.') && last() == '0') {
                        do {
                            delete(
                                lastIndex,
                                lastIndex + 1,
                            )
                        } while (last() == '0')
                    }
                }
                // A dangling dot is removed, e.g. "5." becomes "5"; if nothing is left, "0" is
                // appended.
                if (lastOrNull() == '.') {
                    delete(
                        length - 1,
                        length,
                    )
                    if (isBlank()) append(0)
                }
            }
        return finalSequence.toString()
    }
}
