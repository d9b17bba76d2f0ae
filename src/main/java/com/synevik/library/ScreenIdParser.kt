package com.synevik.library

import android.net.Uri

/**
 * Reads the screen id of a deep link: its last path segment, or its host when it has no path
 * (".../trips" and "app://trips" both give "trips").
 */
class ScreenIdParser {
    fun parse(link: String): String? {
        val uri = Uri.parse(link)
        // A blank segment or host counts as no id and gives null.
        return (uri.lastPathSegment ?: uri.host)?.takeIf { it.isNotBlank() }
    }
}
