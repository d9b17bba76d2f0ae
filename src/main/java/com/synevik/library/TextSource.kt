package com.synevik.library

/**
 * A message text as the chat screen shows it: parse splits it into content parts and keeps it; textOrDefault is the
 * text the message shows for its sender's role.
 */
interface TextSource {
    var text: String

    /**
     * Falls back to text itself unless an implementation overrides it.
     */
    val textOrDefault: String
        get() = text

    fun parse(text: String): List<ChatContent>
}
