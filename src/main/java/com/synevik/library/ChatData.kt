package com.synevik.library

/**
 * A chat created for the customer (SocketRepository event "chatCreated", "chatDeleted"): its id, last message and the
 * agents in it.
 */
class ChatData(
    val chatId: Int = -1,
    val lastMessage: ResponseData? = null,
    val agentIds: List<Int>? = null,
)
