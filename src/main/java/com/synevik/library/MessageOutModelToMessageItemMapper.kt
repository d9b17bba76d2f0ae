/*
 * Converts a BotRequest into a ChatMessage. It copies the header fields, parses the first non-null
 * text variant into content parts, builds the markup classifier and then appends the file
 * contents. Because the multipart flag is taken before files are added, it counts text parts only.
 * The article check runs last and replaces every part with a single article card.
 */
package com.synevik.library

internal class MessageOutModelToMessageItemMapper(
    private val textReplacementData: Map<String, String>
) : MessageMapper() {

    suspend fun map(message: BotRequest): ChatMessage = parse(message)

    private suspend fun parse(messageData: BotRequest): ChatMessage {
        return ChatMessage().apply {
            id = messageData.id
            // A missing chat id becomes -1.
            chatId = messageData.chatId ?: -1
            senderType = messageData.from
            timestamp = messageData.timestamp
            pendingId = messageData.cid
            messageType = ChatMessage.Type.fromValue(messageData.type)
            trigger = parseMessageLabel(isPrivate = messageData.visibility == "private")
            isReply = messageData.reply != null

            buttons = keyboardFromBotRequest(messageData.reply)

            // The first available text variant becomes the message text
            text = messageData.text
                ?: messageData.markdownText
                ?: messageData.emailText
                ?: messageData.htmlText
                ?: ""

            // Tokens are parsed from the resolved text using textReplacementData and the parsed
            // buttons, so buttons must be set first.
            val tokens: List<ChatContent> = parseText(
                this,
                text ?: "",
                messageData.type,
                textReplacementData,
                buttons
            )
            parts.addAll(tokens)

            markup = MessageClassifier.Builder(messageData.markdownText?.let { StringUtils.normalize(it) }).apply {
                setType(messageData.type)
                setMultipart(parts.size > 1)
                setArticle(messageData.knowledgeBaseArticle != null)
            }.build()

            // The request holds at most one file. When there is none, attachments stays null, and
            // a file the mapper maps to null is dropped.
            val mapper = AttachmentMapper(text)
            val attachments = messageData.file
                ?.let { listOf(it) }
                ?.mapNotNull { mapper.map(it) }
            files = attachments
            if (attachments != null) {
                parts.addAll(fileContents(attachments))
            }

            messageType = ChatMessage.Type.fromValue(messageData.type)
            survey = null
            links = LinkExtractor.extract(messageData.markdownText)
            timeText = TimeFormatter.format(DateUtils.toDate(timestamp))

            isRead = false
            isDeleted = false
            waitingForResponse = messageData.waitingForResponse
            shouldBeShown = true
            // The second flag is true only for outgoing messages that are not internal. The other
            // seven flags are false.
            author = buildAuthor(-1, isOutgoing && !messageType.isInternal(), false, false, false, false, false, false, false)
            // Article messages show only the article card
            if (messageType.isArticle()) {
                // Drops the text and file parts added above.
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
