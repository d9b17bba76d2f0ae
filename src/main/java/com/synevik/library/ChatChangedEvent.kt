package com.synevik.library

/**
 * A chat of the chat list changed (SocketRepository event "chat", as the list reads it).
 */
class ChatChangedEvent(
    val chatId: Int = -1,
    val status: Int? = null,
    val agentId: Int? = null,
)
