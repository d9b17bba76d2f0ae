package com.synevik.library

internal class MessageOutModelToMessageItemMapper(
    private val textReplacementData: Map<String, String>
) : MessageMapper() {

    suspend fun map(message: BotRequest): ChatMessage = parse(message)

    private suspend fun parse(messageData: BotRequest): ChatMessage {
        return ChatMessage().apply {
            id = messageData.id
            // A missing chat id becomes -1, so this field is never null.
            chatId = messageData.chatId ?: -1
            senderType = messageData.from
            createdAt = DateUtils.parse(messageData.createdAt)
            source = messageData.source
            type = ChatMessage.Type.from(messageData.type)
            // Only the exact string "private" marks the message private; any other value,
            // including null, leaves it public.
            isPrivate = messageData.visibility == "private"
            isReply = messageData.reply != null

            reply = mapReply(messageData.reply)

            // The first available text variant becomes the message text
            text = messageData.text
                ?: messageData.markdownText
                ?: messageData.plainText
                ?: messageData.previewText
                ?: ""

            // Contents are built from the chosen text, or from an empty string when every variant
            // is null.
            val tokens: List<ChatContent> = buildContents(
                message = this,
                decodedText = text ?: "",
                type = messageData.type,
                replacements = textReplacementData,
                mentions = mentions
            )
            parts.addAll(tokens)

            formatting = TextFormatting(
                spans = messageData.markdownText?.parseFormatting()
            ) {
                messageType(messageData.type)
                // This reads contents after the text tokens are added but before file contents, so
                // attachments do not count here.
                hasMultipleContents(parts.size > 1)
                hasArticle(messageData.knowledgeBaseArticle != null)
            }

            // The mapper is given the final message text.
            val mapper = AttachmentMapper(text)
            val attachments = messageData.file
                ?.let { listOf(it) }
                ?.mapNotNull { mapper.map(it) }
            // files stays null when there is no attachment, and becomes an empty list when the
            // single attachment maps to null.
            files = attachments
            if (attachments != null) {
                parts.addAll(fileContents(attachments))
            }

            type = ChatMessage.Type.from(messageData.type)
            gravity = null
            parsedText = TextParser.parse(messageData.markdownText)
            time = DateUtils.toDate(createdAt).formatTime()

            isRead = false
            isDeleted = false
            waitingForResponse = messageData.waitingForResponse
            shouldBeShown = true
            // Only outgoing messages that are not system messages count as having content for
            // grouping.
            isGrouped = checkGrouped(hasMessageContent = isOutgoing && !type.isSystem)
            // Article messages show only the article card
            if (type.isArticle) {
                // Text tokens and file contents added above are dropped. When the article is
                // missing, the card gets id 0 and null title and preview.
                parts.clear()
                parts.add(
                    ChatContent.Article(
                        article = ChatMessage.Article(
                            id = messageData.knowledgeBaseArticle?.id ?: 0,
                            title = messageData.knowledgeBaseArticle?.title,
                            preview = messageData.knowledgeBaseArticle?.preview
                        )
                    )
                )
            }
        }
    }
}
