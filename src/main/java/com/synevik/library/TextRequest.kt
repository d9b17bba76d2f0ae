package com.synevik.library

class TextRequest(private val text: String) : AbstractRequest() {
    /**
     * Only the metadata comes from file. The content is always the text given at construction.
     */
    suspend fun execute(file: FileInfo): ApiResponse.File =
        createFile(text, file.name, file.id, file.type, file.path, file.size)
}
