/*
 * Growable byte buffer that appends at the current size and returns a trimmed copy of the filled
 * prefix.
 */
package com.synevik.library

internal class ByteListBuilder : ResizableArray<ByteArray> {
    private var buffer: ByteArray
    private var size = 0
    override fun size(): Int = size

    constructor(bufferWithData: ByteArray) {
        buffer = bufferWithData
        size = buffer.size
        ensureCapacity(10)
    }

    /**
     * Grows to max(request, double length): a 3-byte buffer asked for 10 becomes 10 long.
     */
    override fun ensureCapacity(capacity: Int) {
        if (buffer.size < capacity)
            buffer = buffer.copyOf(maxOf(capacity, buffer.size * 2))
    }

    fun append(value: Byte) {
        ensureCapacity()
        buffer[size++] = value
    }

    override fun getStorage(): ByteArray {
        return buffer.copyOf(size)
    }
}
