/*
 * Turns one response message into a ChatInfo summary, mapping the message with MessageItemMapper
 * and filling in counts and timestamps.
 */
package com.synevik.library

open class MessageListUseCase(
    private val messageItemMapper: MessageItemMapper,
) {

    /**
     * The unread count uses count when it is positive and totalCount otherwise; for example, count
     * 0 and totalCount 5 give 5. A missing createdAt gives 0, and a missing userId gives an empty
     * agent set.
     */
    open suspend fun loadMessages(message: ResponseData): ChatInfo =
        ChatInfo(
            unreadMessagesCount = if (message.count > 0) message.count else message.totalCount,
            lastMessageAt = message.createdAt?.time ?: 0L,
            lastMessage = messageItemMapper.map(message),
            communicatedAgents = message.userId?.let { mutableSetOf(it.toInt()) }
                ?: mutableSetOf(),
            isLast = message.totalCount != 0,
            kind = 1
        )
}
