/*
 * Body built from a string: the text is encoded once at construction with the content type's
 * charset, or UTF-8 when none is given, and those bytes back both getBytes and contentLength;
 * toString shows at most 30 characters.
 */
package com.synevik.library

import io.ktor.http.charset
import io.ktor.utils.io.charsets.encodeToByteArray

class TextContent(
    private val text: String, override val contentType: Encoding, private val extraHeaders: HttpStatus? = null
) : NullableBody.ByteArrayContent() {
    private val bytes: ByteArray

    init {
        val charset = contentType.charset() ?: Charsets.UTF_8
        bytes = if (charset == Charsets.UTF_8) text.encodeToByteArray() else charset.newEncoder()
            .encodeToByteArray(text, 0, text.length)
    }

    override val contentLength: Long
        get() = bytes.size.toLong()

    override fun getBytes(): ByteArray {
        return bytes
    }

    override fun toString(): String {
        return "TextContent[$contentType] \"${text.take(30)}\""
    }
}
