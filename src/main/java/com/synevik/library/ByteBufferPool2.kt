/*
 * Pools one ChunkBuffer that wraps one fixed ByteBuffer through SingleInstancePool, and hands that
 * same ByteBuffer to releaseBlock when the pooled chunk is disposed.
 */
package com.synevik.library

import kotlin.Unit
import io.ktor.utils.io.bits.of
import io.ktor.utils.io.bits.Memory
import io.ktor.utils.io.core.internal.ChunkBuffer
import io.ktor.utils.io.pool.SingleInstancePool
import java.nio.ByteBuffer

internal class ByteBufferPool2(
    private val buffer: ByteBuffer,
    private val releaseBlock: (ByteBuffer) -> Unit
) : SingleInstancePool<ChunkBuffer>() {

    override fun disposeInstance(
        instance: ChunkBuffer
    ) =
        releaseBlock(buffer)

    override fun produceInstance(): ChunkBuffer {
        // The chunk has no origin chunk and names this pool as its parent.
        return ChunkBuffer(Memory.of(buffer), null, this)
    }
}
