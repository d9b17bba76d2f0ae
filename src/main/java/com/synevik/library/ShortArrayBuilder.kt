/*
 * A growable short array that appends values and returns a trimmed copy of its contents.
 */
package com.synevik.library

internal class ShortArrayBuilder(bufferWithData: ShortArray) : ResizableArray<ShortArray>() {
    private var buffer: ShortArray = bufferWithData
    /**
     * The given array's contents count as data, so appends go after them.
     */
    private var size: Int = bufferWithData.size

    init {
        ensureCapacity(10)
    }

    override fun ensureCapacity(capacity: Int) {
        // Grows to at least double the current length; for example, length 10 asked for 11 becomes
        // 20.
        if (buffer.size < capacity) buffer =
            buffer.copyOf(capacity.coerceAtLeast(buffer.size * 2))
    }

    override fun size(): Int = size

    fun append(s: Short) {
        ensureCapacity()
        buffer[size++] = s
    }

    /**
     * Copies only the first size elements, leaving out unused capacity.
     */
    override fun getStorage(): ShortArray = buffer.copyOf(size())
}
