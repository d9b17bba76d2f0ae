/*
 * Builds strings from a TextSpec: the prefix text, then either the suffix or a formatted tail.
 */
package com.synevik.library

internal fun TextSpec.toPrefixString(): String {
    return buildString {
        appendRange(prefix(), length())
    }
}

internal fun TextSpec.toFullString(): String {
    return buildString {
        append(toPrefixString())
        // The suffix is used when the position is at either bound of the group, 0 or its size. Any
        // other position uses formatTail.
        if (position() == 0 || position() == group().size()) {
            append(suffix())
        } else {
            append(formatTail(this@toFullString))
        }
    }
}
