/*
 * Pools heap ByteBuffers of one fixed size: create allocates size bytes, reset clears position and
 * limit and restores big-endian order for reuse, and validate rejects any other capacity or a
 * direct buffer.
 */
package com.synevik.library

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

internal class ByteBufferPool3(capacity: Int, private val size: Int) : ObjectPool2<ByteBuffer>(capacity) {

    override fun reset(instance: ByteBuffer): ByteBuffer {
        (instance as Buffer).clear()
        instance.order(ByteOrder.BIG_ENDIAN)
        return instance
    }

    override fun create(): ByteBuffer {
        return ByteBuffer.allocate(size)
    }

    override fun validate(instance: ByteBuffer) {
        check(instance.capacity() == size)
        check(!instance.isDirect)
    }
}
