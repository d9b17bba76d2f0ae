/*
 * Growable ULong buffer that appends at the current size and returns a trimmed copy of the filled
 * prefix.
 */
package com.synevik.library

import kotlin.math.max

internal class LongListBuilder : ResizableArray<ULongArray> {
    private var buffer: ULongArray
    private var size = 0
    override fun size(): Int = size

    /**
     * Uses the caller's array itself, unless it is shorter than 10, and counts every element as
     * filled.
     */
    constructor(bufferWithData: ULongArray) {
        buffer = bufferWithData
        size = buffer.size
        ensureCapacity(10)
    }

    override fun ensureCapacity(capacity: Int) {
        if (buffer.size < capacity) buffer = buffer.copyOf(max(capacity, buffer.size * 2))
    }

    fun append(value: ULong) {
        ensureCapacity()
        buffer[size++] = value
    }

    override fun getStorage(): ULongArray {
        return buffer.copyOf(size)
    }
}
