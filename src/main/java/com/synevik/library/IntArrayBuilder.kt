/*
 * Collects ints in a growable buffer whose given entries all count as filled, and getStorage
 * returns a copy trimmed to that count.
 */
package com.synevik.library

class IntArrayBuilder(bufferWithData: IntArray) : ResizableArray<IntArray>() {
  private var data: IntArray = bufferWithData
  private var size: Int = bufferWithData.size
  override fun size(): Int = size

  init {
    ensureCapacity(10)
  }

  override fun ensureCapacity(capacity: Int) {
    // E.g. length 4 with request 10 grows to 10, not 8.
    if (data.size < capacity) data = data.copyOf(maxOf(capacity, data.size * 2))
  }

  fun add(value: Int) {
    ensureCapacity()
    data[size++] = value
  }

  override fun getStorage(): IntArray = data.copyOf(size)
}
