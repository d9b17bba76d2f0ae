package com.synevik.library

import java.nio.ByteBuffer

/** A source of ByteBuffers that takes them back when done. */
interface ByteBufferPool {
    fun allocate2(size: Int): ByteBuffer

    /**
     * Hands back a buffer taken from this pool once the caller is done with it.
     */
    fun recycle(instance: ByteBuffer)
}
