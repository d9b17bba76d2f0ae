/*
 * Builds a growable char array seeded with the given data, one char at a time, and returns a copy
 * trimmed to the used length.
 */
package com.synevik.library

internal class CharArrayBuilder(bufferWithData: CharArray): ResizableArray<CharArray>() {

    private var buffer: CharArray = bufferWithData
    private var size: Int = bufferWithData.size

    init {
        ensureCapacity(10)
    }

    override fun ensureCapacity(value: Int) {
        if (buffer.size < value) {
            // Grows to the larger of the request and double the buffer, e.g. a 10-slot buffer
            // asked for 11 becomes 20.
            buffer = buffer.copyOf(value.coerceAtLeast(buffer.size * 2))
        }
    }

    override fun size() = size

    fun append(value: Char) {
        ensureCapacity()
        buffer[size()] = value
        size += 1
    }

    override fun getStorage() = buffer.copyOf(size())

}
