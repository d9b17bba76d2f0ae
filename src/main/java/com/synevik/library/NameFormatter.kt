/*
 * Top-level text helpers, grouped for Java callers as NameFormatter, that shape resource strings,
 * names and URL-like values for display. None of them keep state.
 */
@file:JvmName("NameFormatter")

package com.synevik.library

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.annotation.StringRes
import java.util.Locale

/**
 * Formats with each argument's plain toString text. It then looks for each argument in order,
 * starting after the previous match, and swaps CharSequence arguments back in so their spans
 * survive. For example, "Ann" and "Bo" in "Ann and Bo" are found at 0 and 8. An argument the
 * format changed is not found. That sets mark to -1, so the next search starts from the beginning
 * again.
 */
fun formatSpanned(
    context: Context,
    @StringRes resId: Int,
    vararg formatArgs: Any,
): Spanned {
    val builder = SpannableStringBuilder(context.getString(resId, *formatArgs))

    var mark = 0
    formatArgs.forEach { arg ->
        val text = arg.toString()
        mark = builder.indexOf(text, mark)

        if (mark != -1) {
            // Put styled arguments back in place of their plain text
            if (arg is CharSequence) {
                builder.replace(mark, mark + text.length, arg)
            }

            // Moving past the match keeps repeated arguments such as "x", "x" from matching the
            // same place twice.
            mark += text.length
        }
    }

    return builder
}

/**
 * Uppercases only the first character, so "anna" gives "Anna". Blank input, including all-space
 * strings, comes back unchanged.
 */
fun capitalize(name: String): String {
    if (name.isBlank()) {
        return name
    }

    val firstUppercase = Character.toUpperCase(name.first())

    return if (name.length == 1) {
        firstUppercase.toString()
    } else {
        firstUppercase + name.substring(1)
    }
}

fun withProtocol(value: String?, protocol: String = "http://"): String? {
    if (value == null) {
        return null
    }

    return if (Regex("^(http[s]?://).+").matches(value)) {
        value
    } else {
        val slashRegex = Regex("(/*).*")

        if (slashRegex.matches(value)) {
            // Leading slashes are dropped before the protocol is prepended
            val matches = slashRegex.find(value)
            val positive = matches?.groups?.get(1)

            if (positive != null) {
                // Group 1 may be empty. Then range.last + 1 is 0 and the whole value is kept.
                protocol + value.substring(positive.range.last + 1)
            } else {
                protocol + value
            }
        } else {
            protocol + value
        }
    }
}

/**
 * Takes the first letters of the first two words, or the first two letters of a single word. For
 * example, "ada lovelace" gives "AL" and "Ada" gives "AD". Null, blank or empty results give "?".
 */
fun initials(fullName: String?, uppercase: Boolean = true): String {
    if (fullName == null || fullName.isBlank()) {
        return "?"
    }

    // Splitting is on single spaces, so an empty word from doubled or leading spaces adds no
    // letter. Trailing empty parts are dropped, and since the input isn't blank, parts[0] exists.
    val parts = fullName.split(" ")
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()

    val firstPart = parts[0]
    val firstLetter = if (firstPart.isNotEmpty()) firstPart[0].toString() else ""
    val secondLetter = when {
        parts.size > 1 -> if (parts[1].isNotEmpty()) parts[1][0].toString() else ""
        firstPart.length > 1 -> firstPart[1].toString()
        else -> ""
    }

    return (firstLetter + secondLetter)
            .takeIf { it.isNotEmpty() }
            ?.let { text ->
                if (uppercase) {
                    // Uses the device locale, so the result can differ by locale, as with the
                    // dotted i in Turkish.
                    text.uppercase(Locale.getDefault())
                } else {
                    text
                }
            }
            ?: "?"
}

fun blankToNull(value: String?): String? =
        if (value == null || value.isBlank()) {
            null
        } else {
            value
        }
