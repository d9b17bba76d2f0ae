package com.synevik.library

/**
 * The chat that the server sent or announced (created, deleted): a loaded chat is completed with its draft, an
 * announced one is taken from the chats in memory, or stands for itself by its id.
 */
internal class ChatDeletedUseCase(
    private val repository: HcRepository,
    private val messageItemMapper: MessageItemMapper
) {
    suspend fun execute(chat: Chat): Chat = MessageSourceConverter(repository, messageItemMapper).convert(chat)

    suspend operator fun invoke(event: ChatDeletedEvent): Chat = repository.getChat(event.chatId) ?: Chat(event.chatId)
}
