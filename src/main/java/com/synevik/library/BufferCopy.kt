package com.synevik.library

import io.ktor.utils.io.core.internal.ChunkBuffer

/**
 * Copies up to [maxLength] readable bytes of [source] to the write position of this buffer
 * and discards them from [source].
 *
 * @return number of bytes actually copied (e.g. if [source] buffer contains fewer bytes)
 *
 * @throws IllegalArgumentException if this buffer doesn't have sufficient space at its end
 */
fun ChunkBuffer.appendFrom(source: ChunkBuffer, maxLength: Int): Int {
    // Copies no more than source holds: with maxLength 100 and 40 readable bytes, count is 40.
    val count = minOf(maxLength, source.writePosition - source.readPosition)

    // Space is reserved when the gap before limit is equal to or smaller than count, even when it
    // is exactly equal.
    if (limit - writePosition <= count) {
        reserveWriteSpace(count)
    }

    ByteBuffers.copyBytes(source.memory, memory, source.readPosition, count, writePosition)

    source.discardExact(count)
    commitWritten(count)

    return count
}

private fun ChunkBuffer.reserveWriteSpace(count: Int) {
    // Free space is the gap up to limit plus the reserved tail between limit and capacity.
    val remainingSpaceAfterward = limit - writePosition + (capacity - limit)

    if (remainingSpaceAfterward < count) {
        throw IllegalArgumentException("Can't append buffer: not enough free space at the end")
    }

    // How far the copy would run past limit; only then is the start gap reserved.
    val chunkCount = writePosition + count - limit

    if (chunkCount > 0) reserveEndGap(0)
}

/**
 * Copies all readable bytes of [source] into the space in front of this buffer's read position
 * and discards them from [source].
 *
 * @return number of bytes prepended
 *
 * @throws IllegalArgumentException if this buffer doesn't have sufficient space in the beginning
 */
fun ChunkBuffer.prependFrom(source: ChunkBuffer): Int {
    val count = source.writePosition - source.readPosition

    // Bytes go in front of readPosition, so readPosition must be at least count.
    if (readPosition < count) {
        throw IllegalArgumentException("Not enough space in the beginning to prepend bytes")
    }

    val newPosition = readPosition - count

    // Copies into [newPosition, readPosition), e.g. readPosition 10 and count 4 fills bytes 6 to
    // 9.
    ByteBuffers.copyBytes(source.memory, memory, source.readPosition, count, newPosition)

    source.discardExact(count)
    // Moves this buffer's read position back to newPosition so the prepended bytes become readable.
    rewind(count)

    return count
}
