/*
 * Allocates a new heap ByteBuffer per request through ByteBuffers.checkBuffer; recycle keeps
 * nothing.
 */
package com.synevik.library

import java.nio.ByteBuffer

object DirectByteBufferPool : ByteBufferPool {
    override fun allocate2(size: Int): ByteBuffer =
        ByteBuffers.checkBuffer(ByteBuffer.allocate(size))

    override fun recycle(instance: ByteBuffer) {}
}
