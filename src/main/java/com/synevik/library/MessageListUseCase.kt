package com.synevik.library

open class MessageListUseCase(
    private val messageItemMapper: MessageItemMapper,
) {

    open suspend fun loadMessages(message: MessageData): ChatInfo =
        ChatInfo(
            count = if (message.count > 0) message.count else message.totalCount,
            timestamp = message.createdAt.millis,
            message = messageItemMapper.map(message),
            userIds = message.userId?.let { mutableSetOf(it.toInt()) }
                ?: mutableSetOf(),
            isLast = message.totalCount != 0,
            kind = 1
        )
}
