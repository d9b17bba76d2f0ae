/*
 * Value holder whose equality and hash depend only on title and description.
 */
package com.synevik.library

class FaqHelp(val title: String, val description: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FaqHelp) return false

        if (title != other.title) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // Standard 31-multiplier combination, consistent with equals.
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return "FaqHelp(title=$title, description=$description)"
    }
}
