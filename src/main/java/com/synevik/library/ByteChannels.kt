/*
 * Builds ktor byte channels: writable ones with optional auto-flush and close-cause mapping, and
 * read-only ones over part of a byte array.
 */
package com.synevik.library

import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteReadChannel
import java.nio.ByteBuffer

fun byteChannel(autoFlush: Boolean = false): ByteChannel = ByteChannel(autoFlush)

/**
 * Creates a channel that passes the close cause through [exceptionMapper] first.
 */
fun byteChannel(autoFlush: Boolean = false, exceptionMapper: (Throwable?) -> Throwable?): ByteChannel =
    ByteChannel(autoFlush, exceptionMapper)

fun wrapBytes(
    content: ByteArray,
    offset: Int,
    length: Int,
): ByteReadChannel {
    // Wraps without copying, so later changes to content show through; an offset or length outside
    // the array throws IndexOutOfBoundsException.
    val buffer = ByteBuffer.wrap(content, offset, length)
    return ByteReadChannel(buffer)
}
