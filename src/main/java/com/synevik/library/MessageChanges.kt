package com.synevik.library

/**
 * A message changed in a chat (SocketRepository event "edit"): its id, text and read flag.
 */
class MessageChanges(
    val chatId: Int = -1,
    val id: Int = -1,
    val text: String? = null,
    val isRead: Boolean? = null,
)
