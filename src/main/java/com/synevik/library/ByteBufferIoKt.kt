/*
 * Copy bytes from a ByteInput by walking its BufferChain buffers: request a first buffer with at
 * least one readable byte, copy the smaller of the bytes still wanted and the bytes readable, then
 * move to the next buffer. The `release` flag records whether the current buffer is still held and
 * must be released in `finally`. readAvailable reports how many bytes it copied, or -1 at end of
 * input. Both readTo overloads call prematureEndOfStream when the input runs out early.
 */
package com.synevik.library

import java.nio.ByteBuffer

fun ByteInput.readAvailable(
        destination: ByteBuffer,
        offset: Long,
        length: Long
): Long {
    var remaining = length
    var writePosition = offset
    BufferChain.request(this, 1)?.let { first ->
        var buffer = first
        // True while this code holds `buffer`; a null requestNext leaves it false, so `finally`
        // then releases nothing.
        var release = true
        try {
            while (true) {
                // E.g. remaining 10 with 4 readable bytes copies 4 and leaves 6.
                val size = kotlin.math.min(remaining, (buffer.writePosition - buffer.readPosition).toLong()).toInt()
                buffer.memory.copyTo(destination, buffer.readPosition.toLong(), size.toLong(), writePosition)
                buffer.discardExact(size)
                remaining -= size
                writePosition += size
                if (remaining <= 0L) break
                // the current buffer is handed over when moving to the next one
                release = false
                buffer = BufferChain.requestNext(this, buffer) ?: break
                release = true
            }
        } finally {
            if (release) BufferChain.release(this, buffer)
        }
    }

    // E.g. length 10, remaining 6 returns 4. Nothing copied at end of input gives -1, and nothing
    // copied otherwise gives 0.
    return (length - remaining).takeUnless { it == 0L && endOfInput() } ?: -1L
}

fun ByteInput.readTo(dst: ByteOutput, length: Int) {
    var remaining = length
    BufferChain.request(this, 1)?.let { first ->
        var buffer = first
        var release = true
        try {
            while (true) {
                val size = kotlin.math.min(remaining, buffer.writePosition - buffer.readPosition)
                buffer.copyTo(dst, size)
                remaining -= size
                if (remaining <= 0) break
                release = false
                buffer = BufferChain.requestNext(this, buffer) ?: break
                release = true
            }
        } finally {
            if (release) BufferChain.release(this, buffer)
        }
    }

    // A short source is reported with the count of bytes still missing.
    if (remaining > 0) {
        prematureEndOfStream(remaining)
    }
}

fun ByteInput.readTo(dst: ByteArray, offset: Int, length: Int) {
    var remaining = length
    var off = offset
    BufferChain.request(this, 1)?.let { first ->
        var buffer = first
        var release = true
        try {
            while (true) {
                val size = kotlin.math.min(remaining, buffer.writePosition - buffer.readPosition)
                buffer.copyTo(dst, off, size)
                remaining -= size
                off += size
                if (remaining <= 0) break
                release = false
                buffer = BufferChain.requestNext(this, buffer) ?: break
                release = true
            }
        } finally {
            if (release) BufferChain.release(this, buffer)
        }
    }

    // Same rule as the ByteOutput overload: a shortfall is passed to prematureEndOfStream.
    if (remaining > 0) {
        prematureEndOfStream(remaining)
    }
}
