/*
 * Thin helpers over Ktor byte channels. They cancel a read channel, copy it into a write channel
 * (closing the writer afterwards or leaving it open), or read the bytes available now into an
 * array.
 */
package com.synevik.library

import io.ktor.utils.io.copyTo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.close

fun a(sourceChannel: ByteReadChannel): Boolean {
    return sourceChannel.cancel(null)
}

suspend fun copyAndClose(sourceChannel: ByteReadChannel, writeChannel: ByteWriteChannel, limit: Long = Long.MAX_VALUE): Long {
    val bytesCopied = sourceChannel.copyTo(writeChannel, limit)
    // Closing only after the copy ends marks end of stream for the writer's reader, whereas d
    // leaves the channel open.
    writeChannel.close()
    return bytesCopied
}

suspend fun d(sourceChannel: ByteReadChannel, writeChannel: ByteWriteChannel): Long {
    return sourceChannel.copyTo(writeChannel, Long.MAX_VALUE)
}

suspend fun e(sourceChannel: ByteReadChannel, bytes: ByteArray): Int {
    return sourceChannel.readAvailable(bytes, 0, bytes.size)
}
