package com.synevik.library

/**
 * A chat that appeared in or left the chat list (SocketRepository events "chatCreated", "chatDeleted").
 */
class ChatDeletedEvent(
    val chatId: Int = -1,
)
