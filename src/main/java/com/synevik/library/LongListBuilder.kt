package com.synevik.library

import kotlin.math.max

internal class LongListBuilder : ResizableArray<ULongArray> {
    private var buffer: ULongArray
    override var size = 0
        private set

    /**
     * Takes the given array as is, so its data counts as content, then ensures room for at least
     * 10 items.
     */
    constructor(bufferWithData: ULongArray) {
        buffer = bufferWithData
        size = buffer.size
        setCapacity(10)
    }

    override fun setCapacity(capacity: Int) {
        // Grows to the larger of the requested size and double the current size.
        if (buffer.size < capacity) buffer = buffer.copyOf(max(capacity, buffer.size * 2))
    }

    fun append(value: ULong) {
        setCapacity()
        buffer[size++] = value
    }

    override fun toArray(): ULongArray {
        // Returns a copy trimmed to size, without the unused capacity.
        return buffer.copyOf(size)
    }
}
