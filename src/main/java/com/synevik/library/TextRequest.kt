/*
 * Turns the stored text and the file's name, CDN name, type, extension and size into a chat file
 * message.
 */
package com.synevik.library

class TextRequest(private val text: String) : AbstractRequest() {
    suspend fun execute(file: NFile): ChatMessage.File2 =
        createFile(text, file.originalFilename, file.cdnName, file.resourceType, file.extension, file.size)
}
