package com.synevik.library

/**
 * The mappers the chat view models turn server messages, sent messages and socket edits into
 * ChatMessages with.
 */
class MessageMappers(
    val messageMapper: MessageItemMapper,
    private val outModelMapper: MessageOutModelToMessageItemMapper,
    private val socketEditMapper: MessageSocketEditToMessageItemMapper,
) {
    fun newMessageMapper() = messageMapper

    fun tempMessageMapper() = outModelMapper

    fun changedMessageMapper() = socketEditMapper
}
