package com.synevik.library

/**
 * hasMore tells whether more messages exist beyond this list.
 */
class MessagesState(
    val messages: List<ChatMessage>,
    val hasMore: Boolean
)
