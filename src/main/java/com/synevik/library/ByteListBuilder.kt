package com.synevik.library

internal class ByteListBuilder : ResizableArray<ByteArray> {
    private var buffer: ByteArray
    override var size = 0
        private set

    /**
     * The given array is used directly as the initial contents, so size starts at its length.
     */
    constructor(bufferWithData: ByteArray) {
        buffer = bufferWithData
        size = buffer.size
        setCapacity(10)
    }

    override fun setCapacity(capacity: Int) {
        if (buffer.size < capacity)
            // Growth at least doubles the buffer, so repeated appends cost amortised constant
            // time.
            buffer = buffer.copyOf(maxOf(capacity, buffer.size * 2))
    }

    fun append(value: Byte) {
        setCapacity()
        buffer[size++] = value
    }

    override fun toArray(): ByteArray {
        return buffer.copyOf(size)
    }
}
