/*
 * Suspending conversion between values and Payload or ContentSource data, using a given Charset
 * and TextBuffer.
 */
package com.synevik.library

import java.nio.charset.Charset

interface TextCodec {
    suspend fun encode(contentType: Encoding, charset: Charset, buffer: TextBuffer, value: Any): Payload
    suspend fun decode(charset: Charset, buffer: TextBuffer, value: ContentSource): Any?
}
