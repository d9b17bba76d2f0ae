package com.synevik.library

/**
 * Completes a chat that the server listed with the draft message the customer left in it.
 */
internal class MessageSourceConverter(
    private val repository: MessageRepository,
    private val messageItemMapper: MessageItemMapper
) {
    /**
     * Changes the given chat in place and returns that same object.
     */
    suspend fun convert(chat: MessageSource): Chat = chat.apply {
        draftMessage = repository.loadDraftMessage(id)
    }
}
