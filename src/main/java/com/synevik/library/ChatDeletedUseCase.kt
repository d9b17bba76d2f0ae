package com.synevik.library

/**
 * A chat as the chats list shows it: loaded again for a socket event that names it, and with its
 * saved draft.
 */
internal class ChatDeletedUseCase(
    private val repository: HcRepository,
    private val mapper: MessageItemMapper
) {

    /**
     * The event gives only the id, so the whole chat is loaded again.
     */
    suspend operator fun invoke(event: ChatDeletedEvent): Chat = repository.loadChat(event.chatId, false)

    /**
     * This mutates and returns the same Chat, so the caller's instance gains the draft.
     */
    suspend fun execute(chat: Chat): Chat = chat.apply { draftMessage = repository.loadDraftMessage(id) }
}
