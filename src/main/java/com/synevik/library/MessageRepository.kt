package com.synevik.library

/**
 * What the message mappers read from the chat repository: the draft text saved for a chat.
 */
interface MessageRepository {
    /**
     * Whatever is returned, null included, becomes the chat's draftMessage.
     */
    suspend fun loadDraftMessage(chatId: Int): String?
}
