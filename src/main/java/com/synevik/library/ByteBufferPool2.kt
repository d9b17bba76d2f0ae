package com.synevik.library

import java.nio.ByteBuffer

internal class ByteBufferPool2(
    private val buffer: ByteBuffer,
    private val releaseBlock: (ByteBuffer) -> Unit
) : InstancePool<PooledBuffer>() {

    /**
     * Every instance wraps the same buffer, so disposing any of them hands that one buffer to
     * releaseBlock.
     */
    override fun disposeInstance(
        instance: PooledBuffer
    ) =
        releaseBlock(buffer)

    override fun produceInstance(): PooledBuffer {
        // Each produced instance shares the single buffer passed to the constructor and is tied
        // back to this pool.
        return InstanceFactory.create(buffer, this)
    }
}
