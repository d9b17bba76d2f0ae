package com.synevik.library

/**
 * The number of messages in the customer's chats changed (SocketRepository event "count").
 */
class MessagesCount(
    val count: Int = 0,
)
