/*
 * Appends bytes into a growable array and returns copies trimmed to the written count. The size
 * starts at the initial array's length, so writes go after its existing contents.
 */
package com.synevik.library

class ByteArrayWriter(
    private var buffer: ByteArray
) : AbstractBuffer() {

    override var size: Int = ByteArrayUtils.length(buffer)
        private set

    init {
        ensureCapacity(10)
    }

    override val storage: Any
        get() = ByteArrayUtils.toStorage(toByteArray())

    override fun ensureCapacity(value: Int) {
        if (ByteArrayUtils.length(buffer) < value) {
            // Grows to the larger of the request and double the current length: a length of 8
            // asked for 10 becomes 16.
            buffer = ByteArrayUtils.normalize(
                buffer.copyOf(maxOf(value, ByteArrayUtils.length(buffer) * 2)))
        }
    }

    fun writeByte(value: Byte) {
        ensureCapacity()
        ByteArrayUtils.setByte(buffer, size++, value)
    }

    fun toByteArray(): ByteArray = ByteArrayUtils.normalize(buffer.copyOf(size))
}
