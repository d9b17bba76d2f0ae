package com.synevik.library

/**
 * hasMore tells whether more messages exist beyond this list.
 */
class MessagesState(
    val messages: List<ChatMessage>,
    val hasMore: Boolean
) {
    /** The page holds the server's rating request (a "request_rating" message), so the chat may be rated. */
    val isRatingAvailable: Boolean
        get() = messages.any { it.messageType == ChatMessage.Type.REQUEST_RATING }
}
