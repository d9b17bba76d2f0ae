package com.synevik.library

/**
 * The chat's message mappers, one per source: messages from the server (new ones too), the
 * customer's outgoing messages before the server has them, and messages changed over the socket.
 */
class MessageMappers internal constructor(
    val messageMapper: MessageItemMapper,
    private val tempMapper: MessageOutModelToMessageItemMapper,
    private val changedMapper: MessageSocketEditToMessageItemMapper
) {
    /**
     * Returns the same shared instance as messageMapper, not a new mapper.
     */
    fun newMessageMapper() = messageMapper

    internal fun tempMessageMapper() = tempMapper

    internal fun changedMessageMapper() = changedMapper
}
