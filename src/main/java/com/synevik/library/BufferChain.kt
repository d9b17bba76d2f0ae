package com.synevik.library

import io.ktor.utils.io.core.internal.ChunkBuffer
import io.ktor.utils.io.pool.ObjectPool

/**
 * Copies every element of the chain and links the copies in the original order.
 *
 * @return the head of the copied chain.
 */
internal fun ChunkBuffer.collapseChain(): ChunkBuffer {

    // The head is copied first; a single-element chain returns just this copy.
    val head = duplicate()
    val next = next ?: return head

    return relinkChain(next, head, head)
}

/**
 * Copies [current] and the elements after it, appending each copy after [previous].
 */
private tailrec fun relinkChain(
    current: ChunkBuffer,
    head: ChunkBuffer,
    previous: ChunkBuffer,
): ChunkBuffer {

    val copy = current.duplicate()
    // Each copy is linked after the previous copy, keeping the original order; the original chain
    // is left as it was.
    previous.next = copy

    val next = current.next ?: return head
    return relinkChain(next, head, copy)
}

/**
 * Returns the last element of the chain.
 */
internal tailrec fun ChunkBuffer.lastInChain(): ChunkBuffer {
    val next = next ?: return this
    return next.lastInChain()
}

/**
 * Releases every element of the chain into [pool].
 */
internal fun ChunkBuffer?.releaseChain(pool: ObjectPool<ChunkBuffer>) {

    // A null receiver is allowed and releases nothing.
    var current: ChunkBuffer? = this

    while (current != null) {

        // The link is detached before release so the pooled element no longer points into the rest
        // of the chain.
        val next = current.cleanNext()

        current.release(pool)

        current = next
    }
}

/**
 * Sums the sizes of all elements of the chain, in O(N).
 */
internal fun ChunkBuffer.chainLength(): Long = sumLength(0L)

private tailrec fun ChunkBuffer.sumLength(size: Long): Long {
    // Each element adds its unread bytes, for example write 10 and read 4 add 6; Long avoids Int
    // overflow over long chains.
    val sum = size + (writePosition - readPosition)
    val next = next ?: return sum
    return next.sumLength(sum)
}
