/*
 * Builds the Gson-serialized outgoing chat message. The secondary constructor copies a BotRequest
 * and then rebuilds content, markdownText and text. Message text, or else the attachment links,
 * come first, and a knowledge-base article link and block are appended after them. The nested
 * AttachmentFile type maps a request file onto snake_case JSON fields.
 */
package com.synevik.library

import com.google.gson.annotations.SerializedName

class OutgoingMessage(

    @SerializedName("text") var text: String? = null,
    @SerializedName("markdownText") var markdownText: String? = null,
    @SerializedName("emailText") var emailText: String? = null,
    @SerializedName("htmlText") var htmlText: String? = null,
    @SerializedName("subject") var subject: String? = null,
    @SerializedName("content") var content: List<ContentBlock>? = null,
    @SerializedName("type") var type: String = "",
    @SerializedName("from") var from: String = "agent",
    @SerializedName("createdAt") var createdAt: String = "",
    @SerializedName("file") var file: List<AttachmentFile>? = null,
    @SerializedName("cid") var cid: String = "",
) {
    /**
     * file becomes a one-element list when the request has a file and an empty list otherwise, so
     * the loop below sees zero or one attachment.
     */
    constructor(message: BotRequest) : this(
        text = message.text,
        markdownText = message.markdownText,
        emailText = message.emailText,
        htmlText = message.htmlText,
        subject = message.subject,
        type = message.type,
        from = message.from,
        createdAt = message.createdAt,
        file = message.file?.let { listOf(AttachmentFile(it)) } ?: emptyList(),
        cid = message.cid
    ) {
        // The rebuilt list replaces any content; it stays empty when there is neither text nor an
        // article.
        val newContent = mutableListOf<ContentBlock>()
        // Any non-null text, even an empty string, gets wrapped as a "block" holding one "text"
        // child.
        message.text?.let {
            val block = ContentBlock(
                type = "block",
                content = listOf(ContentBlock(text = it, type = "text"))
            )
            newContent.addAll(listOf(block))
        }


        val kbFile = message.knowledgeBaseArticle

        val markdown = StringBuilder()
        val textMarkdown = StringBuilder()


        // Attachments are rendered only when there was no text block, which means only when
        // message.text is null.
        if (newContent.isEmpty()) {
            file?.forEachIndexed { index, fileM ->
                val url = StringFormatUtils.buildFileUrl(3, fileM.cdnName)
                // Markdown gets "[name](url)", while plain text gets "name | url".
                markdown.apply {
                    markdown.append("[${fileM.originalFilename}]")
                    markdown.append("($url)")
                }
                textMarkdown.apply {
                    append(fileM.originalFilename)
                    append(" | ")
                    append(
                        url
                    )
                }
                // A space goes only between entries, so two files give "[a](u1) [b](u2)".
                if (index != file?.lastIndex) {
                    markdown.append(" ")
                    textMarkdown.append(" ")
                }

            }
        } else {
            // When text is present, both outputs start from the raw text and attachments are left
            // out.
            markdown.append(message.text)
            textMarkdown.append(message.text)
        }
        // The article link is appended with no separator; for example, text "hi" with title "T"
        // and preview "p" gives markdown "hi[T](p)" and text "hiT | p".
        kbFile?.let {
            val knowledgeBaseBlock = ContentBlock(
                dataId = kbFile.id,
                dataEntity = "article",
                type = "knowledgeBase"
            )
            newContent.add(knowledgeBaseBlock)
            markdown.append("[${kbFile.title}]")
            markdown.append("(${kbFile.preview})")
            textMarkdown.append(kbFile.title)
            textMarkdown.append(" | ")
            textMarkdown.append(kbFile.preview)
        }

        // These assignments overwrite the values copied from the request; emailText, htmlText and
        // subject keep the copied values.
        this.content = newContent
        this.markdownText = markdown.toString()
        this.text = textMarkdown.toString()
    }

    /**
     * Only cdnName and originalFilename are readable from outside; the other fields exist only for
     * serialization.
     */
    class AttachmentFile(
        @SerializedName("cdn_name") val cdnName: String? = null,
        @SerializedName("extension") private val extension: String? = null,
        @SerializedName("original_filename") val originalFilename: String? = null,
        @SerializedName("size") private val size: Long? = null,
        @SerializedName("resource_type") private val resourceType: String? = null
    ) {
        constructor(file: BotRequest.MessageFile) : this(
            cdnName = file.cdnName,
            extension = file.extension,
            originalFilename = file.originalFilename,
            size = file.size,
            resourceType = file.resourceType
        )
    }
}
