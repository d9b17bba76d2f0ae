package com.synevik.library

import io.ktor.utils.io.bits.copyTo
import io.ktor.utils.io.core.Buffer
import io.ktor.utils.io.core.InsufficientSpaceException
import java.nio.ByteBuffer

// Copies the remaining bytes of source into this buffer at its write position.
internal fun Buffer.copyIntoBuffer(source: ByteBuffer) {
    val length = source.remaining()
    val currentBuffer = memory
    val startPosition = writePosition
    val sinkRemaining = limit - startPosition
    // The space check comes before any copy, so a buffer that is too small is left unchanged.
    // Example: limit 10, write position 4 leaves room for 6 bytes.
    if (sinkRemaining < length) {
        throw InsufficientSpaceException("buffer content", length, sinkRemaining)
    }
    source.copyTo(currentBuffer, startPosition)
    // The write position advances only after the bytes are in place.
    commitWritten(length)
}
