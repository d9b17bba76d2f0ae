package com.synevik.library

/**
 * A chats-list update from a socket "chat changed" event: the chat's id, status and agent.
 */
class ChatChangedUseCase {

    /**
     * Only id, status and agent are carried over. An event without an id gives -1, and absent
     * values stay null.
     */
    operator fun invoke(event: ChatChangedEvent): Chat =
        Chat(id = event.chatId, status = event.status, agent = event.agentId)
}
