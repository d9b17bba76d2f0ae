package com.synevik.library

import com.synevik.library.ChatMessage.Keyboard.KeyboardMode

/**
 * Turns a message's content blocks into the parts the chat shows, in block order: a block holding others is read
 * through, a knowledge base block becomes an article card, and a text block is parsed as MessageMapper.parseText
 * parses message text (a yes/no answer shows the text the replacement data gives for it).
 */
class BlocksParser(
    private val type: String?,
    private val replacements: Map<String, String>,
    private val keyboard: ChatMessage.Keyboard?
) {
    fun parse(blocks: List<ContentBlock>?): List<ChatContent> = blocks.orEmpty().flatMap { block ->
        val articleId = block.dataId
        val text = block.text
        when {
            // Nested content is checked first and parsed recursively; the block's own text is then
            // ignored.
            block.content != null -> parse(block.content)
            // An article block without a data id falls through to its text.
            block.dataEntity == "article" && articleId != null ->
                listOf(ChatContent.Article(ChatMessage.Article(articleId, text)))
            // A new text source for each block; a yes/no keyboard switches to the one that
            // replaces answers.
            text != null -> textSource().parse(text)
            else -> emptyList()
        }
    }

    private fun textSource(): TextSource =
        if (keyboard?.mode == KeyboardMode.BOOLEAN) ReplacingTextParser(type ?: "", replacements) else RoleTextSource(type ?: "")
}
