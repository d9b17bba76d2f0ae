package com.synevik.library

/**
 * A message from the server, and the changes to the shown message list that the chat screen
 * receives: messages added, one changed, one removed.
 */
open class MessageEvent {

    /**
     * Added carries a list and can add several messages at once. Changed and Removed each carry a
     * single message.
     */
    class Added(val messages: List<ChatMessage>) : MessageEvent()

    class Changed(val message: ChatMessage) : MessageEvent()

    class Removed(val message: ChatMessage) : MessageEvent()

    /** A message the server sent over the real-time channel, as the chats list receives it. */
    class Received(val message: ResponseData) : MessageEvent()
}
