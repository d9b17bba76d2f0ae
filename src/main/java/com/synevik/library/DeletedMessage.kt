package com.synevik.library

/**
 * A message removed from a chat (SocketRepository event "delete").
 */
class DeletedMessage(
    val chatId: Int = -1,
    val messageId: Int = -1,
)
