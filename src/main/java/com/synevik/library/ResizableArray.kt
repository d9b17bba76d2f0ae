/*
 * Abstract growable storage whose ensureCapacity defaults to one more than size().
 */
package com.synevik.library

abstract class ResizableArray<Array> {
    abstract fun size(): Int

    abstract fun getStorage(): Array

    abstract fun ensureCapacity(newCapacity: Int = size() + 1)
}
