package com.synevik.library

/**
 * Turns the content parts of a message changed over the socket into the parts the chat shows, as BlocksParser reads a
 * server message's blocks: a part holding others is read through and a text part is parsed for the sender's [role].
 */
class MessageTextParser(private val role: String, private val replacements: Map<String, String>) {
    fun parse(parts: List<MessagePart>): List<ChatContent> =
        BlocksParser(role, replacements, null).parse(parts.map { it.toBlock() })

    /**
     * A part without a type gets an empty type string. Its children are converted the same way,
     * all the way down.
     */
    private fun MessagePart.toBlock(): ContentBlock = ContentBlock(type ?: "", text, children?.map { it.toBlock() })
}
