/*
 * Holds a chat's unsent text and the time the draft was made, compared by value.
 */
package com.synevik.library

class DraftMessage(
        val chatId: Int,
        val text: String?,
        val timestamp: Long = System.currentTimeMillis(),
) {

    /**
     * All three fields must match, so two drafts with the same chat and text made in different
     * milliseconds are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DraftMessage) return false

        if (chatId != other.chatId) return false
        if (text != other.text) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    /**
     * A null text hashes as 0.
     */
    override fun hashCode(): Int {
        var result = chatId
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String =
            "DDraftMessage(chatId=$chatId, text=$text, timestamp=$timestamp)"

}
