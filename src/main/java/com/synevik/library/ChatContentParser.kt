package com.synevik.library

/**
 * The content parts of a message text: one text part, or null for a blank text.
 */
fun parseChatContent(text: String, role: String): List<ChatContent>? =
    if (text.isBlank()) null else listOf(ChatContent.Text(text))
