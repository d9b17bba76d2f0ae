package com.synevik.library

import java.io.EOFException
import java.nio.ByteBuffer

/** Copies as many bytes as the packet holds into [dst] and returns the total count copied so far. */
private fun PacketInput.copyAvailable(dst: ByteBuffer, copied: Int): Int {
    var copied = copied
    while (dst.hasRemaining()) {
        // A null result means the packet has no more bytes, so the count so far is returned.
        val source = prepareRead(1) ?: break

        val sourceRemaining = dst.remaining()
        val sourceSize = source.writePosition() - source.readPosition()

        // If the chunk holds more than dst can take, only what fits is copied. For example, 10
        // free bytes and a 25-byte chunk copies 10 and keeps the head with 15 unread.
        if (sourceRemaining < sourceSize) {
            InstanceFactory.readInto(source, dst, sourceRemaining)
            updateHeadPosition(source.readPosition())
            return copied + sourceRemaining
        }

        InstanceFactory.readInto(source, dst, sourceSize)
        // The chunk was read completely, so it is released instead of repositioned.
        releaseHead(source)
        copied += sourceSize
    }

    return copied
}

/** Fills [dst] from the packet, throwing [EOFException] if the packet runs out first. */
internal fun PacketInput.readFully(dst: ByteBuffer): Int {
    val copied = copyAvailable(dst, 0)
    // Bytes copied before this throw are already consumed from the packet.
    if (dst.hasRemaining()) throw EOFException("Not enough data in packet to fill buffer: ${dst.remaining()} more bytes required")
    return copied
}
