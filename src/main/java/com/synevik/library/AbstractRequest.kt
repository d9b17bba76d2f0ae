package com.synevik.library

import android.net.Uri
import android.webkit.MimeTypeMap

/**
 * A request that turns a file a message carries into the file entry the chat shows: an image or another file,
 * at the file's address on the SDK host, with its name, the mime type of its extension and the server's size.
 */
abstract class AbstractRequest {

    protected fun createFile(text: String, name: String, id: String, type: String, extension: String?, size: Long): ChatMessage.File2 {
        // Lowercased because MimeTypeMap lookups are case sensitive, so "JPG" would find nothing.
        val mimeType = extension?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase()) }
        // A missing or unknown extension falls back to the generic binary type.
        val meta = ContentMeta(Uri.parse(StringFormatUtils.buildFileUrl(3, id)), mimeType ?: "application/octet-stream", name)
        // Only the exact string "image" shows as an image; anything else, even "Image", is a file.
        val fileType = if (type == "image") ChatMessage.File2.FileType.IMAGE else ChatMessage.File2.FileType.FILE
        return ChatMessage.File2(fileType, text, meta, size)
    }
}
