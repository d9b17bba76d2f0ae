package com.synevik.library

/**
 * Turns the file of a message the customer is sending into the file entry the chat shows, with [text] as the entry's
 * text; a file the upload gave no address (cdn name) maps to null.
 */
class AttachmentMapper(private val text: String?) : AbstractRequest() {
    fun map(file: BotRequest.MessageFile): ChatMessage.File2? {
        // No cdn name means no entry; other missing fields become an empty string or 0.
        val id = file.cdnName ?: return null
        return createFile(text ?: "", file.originalFilename ?: "", id, file.resourceType ?: "", file.extension, file.size ?: 0L)
    }
}
