/*
 * Collects booleans into a growable array that starts from the contents of the given array.
 * Capacity at least doubles whenever it grows. getStorage returns a copy trimmed to the filled
 * length.
 */
package com.synevik.library

internal class BooleanArrayBuilder(bufferWithData: BooleanArray) : ResizableArray<BooleanArray>() {
    private var buffer: BooleanArray = bufferWithData

    private var size: Int = bufferWithData.size

    init {
        ensureCapacity(capacity = 10)
    }

    override fun size(): Int = size

    fun add(element: Boolean) {
        ensureCapacity()
        buffer[size()] = element
        size += 1
    }

    override fun getStorage(): BooleanArray = buffer.copyOf(newSize = size())

    override fun ensureCapacity(capacity: Int) {
        if (buffer.size < capacity) {
            // Growth takes the larger of the requested capacity and twice the current size. For
            // example, a 3-element start with a request of 10 grows to 10, and an 8-element start
            // grows to 16.
            buffer = buffer.copyOf(newSize = capacity.coerceAtLeast(minimumValue = buffer.size * 2))
        }
    }
}
