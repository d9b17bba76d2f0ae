/*
 * Builds JSON string literals by looking each character up in a precomputed escape table, and
 * parses case-insensitive boolean text.
 */
package com.synevik.library

// Utility methods for working with JSON strings.

val escapeStrings = arrayOfNulls<String>(93).also { escapeStrings ->
    for (i in 0..0x1f) {
        escapeStrings[i] = "\\u" + hexDigit(i shr 12) + hexDigit(i shr 8) + hexDigit(i shr 4) + hexDigit(i)
    }

    escapeStrings[0x22] = "\\\""
    escapeStrings[0x5c] = "\\\\"
    escapeStrings[0x09] = "\\t"
    escapeStrings[0x08] = "\\b"
    escapeStrings[0x0a] = "\\n"
    escapeStrings[0x0d] = "\\r"
    escapeStrings[0x0c] = "\\f"
}

val escapeFlags = ByteArray(93).also { escapeFlags ->
    for (i in 0..0x1F) {
        escapeFlags[i] = 1
    }

    escapeFlags[0x22] = 0x22
    escapeFlags[0x5c] = 0x5c

    escapeFlags[0x09] = 0x74
    escapeFlags[0x08] = 0x62
    escapeFlags[0x0a] = 0x6E
    escapeFlags[0x0d] = 0x72
    escapeFlags[0x0c] = 0x66
}

/**
 * Copies unescaped runs in bulk between escapes. Characters whose code is past the table size, or
 * that have no entry, pass through unchanged; e.g. a"b becomes "a\"b".
 */
fun StringBuilder.appendEscaped(value: String) {
    append('"')
    var base = 0
    value.forEachIndexed { i, ch ->
        if ((ch.code < escapeStrings.size) && (escapeStrings[ch.code] != null)) {
            append(value, base, i) // flush clean chunk
            append(escapeStrings[ch.code]) // flush escaped char
            base = i + 1
        }
    }
    // base stays 0 only when nothing was escaped, so the whole string is appended in one call.
    if (base != 0) {
        append(value, base, value.length)
    } else {
        append(value)
    }
    append('"')
}

/**
 * Returns null for any other text, including "yes" or "1".
 */
fun String.parseBoolean(): Boolean? =
    when {
        this.equals("true", ignoreCase = true) -> true
        this.equals("false", ignoreCase = true) -> false
        else -> null
    }

private fun hexDigit(x: Int): Char {
    val d = x and 0xf
    return (if (d < 10) {
        (d + '0'.code)
    } else {
        (d - 10 + 'a'.code)
    }).toChar()
}
