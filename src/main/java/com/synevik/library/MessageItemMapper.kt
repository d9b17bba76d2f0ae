/*
 * Maps a server ResponseData into a ChatMessage in one suspend pass. Scalar fields are copied
 * first. Buttons are built next, because both text parsers take them. Content is then split into
 * parts, by parseText when blocks are absent and by BlocksParser otherwise. Later steps can
 * discard earlier parts: attachments replace the text parts of non-block messages, and an article
 * type replaces everything. The replacement map is the mapper's only state and is reused for every
 * message.
 */
package com.synevik.library

/**
 * Builds a ChatMessage from a server message (ResponseData), filling text, parts, attachments and author in a fixed
 * order.
 */
class MessageItemMapper(val textReplacementData: Map<String, String>) : MessageMapper() {
    suspend fun map(message: ResponseData) = parseMessage(message)

    private suspend fun parseMessage(message: ResponseData): ChatMessage {
        val item = ChatMessage()
        // Falls back to the chosen reply option and then to an empty string, so text is never
        // null.
        item.text = message.text ?: message.reply?.option ?: ""
        item.id = message.id
        item.senderType = message.from
        item.chatId = message.chat
        // A missing creation time becomes 0, and this value also feeds timeText further down.
        item.timestamp = message.createdAt?.time ?: 0L
        item.isRead = message.read
        // A message counts as a reply when it quotes another message or when its content type
        // marks an option-selection reply.
        item.isReply = message.repliedMessage != null || message.contentType == "optionSelectionReply"
        item.isUpdated = message.edited
        item.isDeleted = message.isDeleted
        item.buttons = keyboardFromBotParameters(message.reply, message.reply?.value, message.contentType)
        // Technical messages are parsed and classified with the fixed format tech instead of their
        // own type.
        val format = if (message.isTechnical) {
            "tech"
        } else {
            message.type
        }
        item.content = message.richText ?: message.markdownText ?: message.html ?: message.body ?: ""
        if (message.blocks == null) {
            item.parts.addAll(
                parseText(
                    item,
                    item.content ?: "",
                    format ?: "",
                    textReplacementData,
                    item.buttons
                )
            )
        } else {
            // The block path receives the raw message type, not the tech-adjusted format.
            val firstItem = BlocksParser(
                message.type,
                textReplacementData,
                item.buttons
            )
            item.parts.addAll(firstItem.parse(message.blocks))
        }
        // Text messages classify their normalized content together with the message style. Block
        // messages classify only normalized markdown and set no style.
        val markup = if (message.blocks == null) {
            MessageClassifier.Builder(item.content?.let { StringUtils.normalize(it) }).apply {
                setType(format)
                setMultipart(item.parts.size > 1)
                setStyle(message.style)
            }.build()
        } else {
            MessageClassifier.Builder(message.markdownText?.let { StringUtils.normalize(it) }).apply {
                setType(format)
                setMultipart(item.parts.size > 1)
            }.build()
        }
        item.markup = markup
        val textRequest = TextRequest(item.content)
        // Both null file entries and files for which execute returns null are dropped.
        val files = message.files?.mapNotNull { it?.let { file -> textRequest.execute(file) } }
        item.files = files
        files?.takeIf { it.isNotEmpty() }?.let { attachments ->
            // Attachments replace the parsed text parts unless the message is built from blocks
            if (message.blocks == null) {
                item.parts.clear()
            }
            item.parts.addAll(fileContents(attachments))
        }
        item.messageType = ChatMessage.Type.fromValue(message.type)
        item.survey = message.techData?.let { ChatItemMapper().toDisplayItem(it) }
        item.links = LinkExtractor.extract(message.markdownText)
        item.timeText = TimeFormatter.format(DateUtils.toDate(item.timestamp))
        item.threadId = message.threadId
        item.status = message.status
        item.isBroadcast = message.isBroadcast
        // A message without an agent gets author id -1. The outgoing flag is cleared for internal
        // message types.
        item.author =
            buildAuthor(
                message.agent?.id ?: -1,
                item.isOutgoing && !item.messageType.isInternal(),
                message.isFromAgent,
                message.isFromBot,
                message.isFromCustomer,
                message.isFromSystem,
                message.isFromApi,
                message.isBroadcast,
                message.isFromWidget
            )

        // An article message shows only the article card
        if (item.messageType.isArticle()) {
            // This step runs last, so it also discards attachment parts. A missing article gives
            // id 0 with a null title and url.
            item.parts.clear()
            item.parts.add(
                ChatContent.Article(
                    ChatMessage.Article(
                        message.article?.id ?: 0,
                        message.article?.title,
                        message.article?.url
                    )
                )
            )
        }
        return item
    }
}
