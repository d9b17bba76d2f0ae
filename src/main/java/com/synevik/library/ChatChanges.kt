package com.synevik.library

/**
 * A change of a chat pushed by the real-time channel (SocketRepository event "chat"): its state, closed flag and the
 * agent that joined it; absent values stay null.
 */
class ChatChanges(
    val chatId: Int = -1,
    val state: Int? = null,
    val closed: Boolean? = null,
    val agentId: Int? = null,
)
