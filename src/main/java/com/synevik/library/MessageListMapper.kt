/*
 * Maps MessageSource items in order, through one MessageSourceConverter created per call from the
 * repository and item mapper.
 */
package com.synevik.library

internal open class MessageListMapper(
    private val repository: MessageRepository,
    private val messageItemMapper: MessageItemMapper
) {
    open suspend fun mapMessages(list: List<MessageSource>) = run {
        val converter = MessageSourceConverter(repository, messageItemMapper)
        list.map { converter.convert(it) }
    }
}
