package com.synevik.library

/**
 * A chats-list update from a new message: its chat, with the message as the last one and one
 * more unread.
 */
internal class NewMessageUseCase(private val mapper: MessageItemMapper) {

    suspend operator fun invoke(event: MessageEvent): Chat {
        val message = mapper.map((event as MessageEvent.Received).message)
        return Chat(id = message.chatId, lastMessage = message, flagAddUnread = true)
    }
}
