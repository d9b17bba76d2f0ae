package com.synevik.library

/**
 * The chat's info for a chat the socket reports created: its id, last message and agents (the first is the
 * chat's agent), with the draft the customer left in it.
 */
internal class ChatInfoMapper(
    private val repository: HcRepository,
    private val messageItemMapper: MessageItemMapper
) {
    /**
     * A null agentIds gives no agent and an empty set. The set is a new mutable one, so repeated
     * agent ids are kept once.
     */
    suspend fun map(chatData: ChatData): ChatInfo = Chat(
        id = chatData.chatId,
        lastMessage = chatData.lastMessage?.let { messageItemMapper.map(it) },
        agent = chatData.agentIds?.firstOrNull(),
        communicatedAgents = chatData.agentIds.orEmpty().toMutableSet()
    ).apply {
        // This suspends after the chat is built. The draft is loaded for the same chatId the chat
        // is built from.
        draftMessage = repository.loadDraftMessage(chatData.chatId)
    }
}
