/*
 * Body variants that share raw header bytes and an optional content length; each variant holds a
 * provider function, returning a ByteSource or a Payload, for its content.
 */
package com.synevik.library

sealed class Payload2(val headers: ByteArray, val contentLength: Long?) {

    class ByteSourceContent(
        headers: ByteArray,
        val provider: () -> ByteSource,
        contentLength: Long?,
    ) : Payload2(headers, contentLength)

    class StreamContent(
        headers: ByteArray,
        val provider: () -> Payload,
        contentLength: Long?,
    ) : Payload2(headers, contentLength)
}
