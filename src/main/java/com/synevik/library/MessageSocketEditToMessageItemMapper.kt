/*
 * Turns a socket edit event into a ChatMessage marked as updated. It copies the id, chat and
 * update time, then appends the parsed text parts followed by the file parts.
 */
package com.synevik.library

internal class MessageSocketEditToMessageItemMapper(
    textReplacementData: Map<@JvmSuppressWildcards String, @JvmSuppressWildcards String>
) : MessageMapper() {
    private val textReplacementData: Map<String, String> = textReplacementData

    suspend fun parse(
        data: MessageSocketEdit
    ): ChatMessage {
        // A new parser is made on each call, seeded with an empty string and the replacement map.
        val messageTextParser = MessageTextParser("", textReplacementData)
        return parse(messageTextParser, data)
    }

    private suspend fun parse(
        messageTextParser: MessageTextParser,
        data: MessageSocketEdit
    ): ChatMessage {
        val item = ChatMessage()
        item.id = data.id
        item.chatId = data.chat
        item.updatedAt = data.updatedAt
        item.isUpdated = true
        val contentParts = data.content
        if (contentParts != null) {
            item.parts.addAll(messageTextParser.parse(contentParts))
        }
        val fileMapper = TextRequest(item.content)
        // Files that the mapper turns into null are dropped. With no file list, files stays null
        // and no file parts are added.
        val files = data.files?.mapNotNull {
            fileMapper.execute(it)
        }
        item.files = files
        files?.let { item.parts.addAll(fileContents(it)) }

        return item
    }
}
