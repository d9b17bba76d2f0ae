package com.synevik.library

import io.ktor.utils.io.ByteBufferChannel
import java.nio.ByteBuffer

fun byteChannel(autoFlush: Boolean = false): ByteChannel = ByteBufferChannel(autoFlush)

/**
 * Creates a channel that passes the close cause through [exceptionMapper] first.
 */
fun byteChannel(autoFlush: Boolean = false, exceptionMapper: (Throwable?) -> Throwable?): ByteChannel =
    object : ByteBufferChannel(autoFlush) {
        // Every close cause, including null, goes through the mapper, and its result becomes the
        // channel's cause.
        override fun close(cause: Throwable?): Boolean {
            return super.close(exceptionMapper(cause))
        }
    }

fun wrapBytes(
    content: ByteArray,
    offset: Int,
    length: Int,
): ByteReadChannel {
    // Only bytes from offset up to offset plus length are exposed; the array is wrapped, so later
    // changes to it show in the channel.
    val buffer = ByteBuffer.wrap(content, offset, length)
    return ByteBufferChannel(buffer)
}
