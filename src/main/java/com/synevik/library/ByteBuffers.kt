package com.synevik.library

import io.ktor.utils.io.bits.Memory
import io.ktor.utils.io.bits.copyTo
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Byte copies between buffer memories and checks on new buffers. */
object ByteBuffers {
    /**
     * offset is read in source and destinationOffset is written in destination, length bytes on
     * each side.
     */
    fun copyBytes(source: Memory, destination: Memory, offset: Int, length: Int, destinationOffset: Int) =
        source.copyTo(destination, offset, length, destinationOffset)

    /** A buffer handed out by a pool starts empty and big-endian. */
    fun checkBuffer(buffer: ByteBuffer): ByteBuffer {
        // Throws IllegalStateException if the buffer was already read or written past its start.
        check(buffer.position() == 0)
        // order() returns this same buffer, so the caller gets it back big-endian.
        return buffer.order(ByteOrder.BIG_ENDIAN)
    }
}
