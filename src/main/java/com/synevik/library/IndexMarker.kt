package com.synevik.library

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder

/**
 * Marks the element indices of [descriptor] that were read; the unread ones are offered to
 * [readIfAbsent], once each, in index order.
 */
class IndexMarker(
    private val descriptor: SerialDescriptor,
    private val readIfAbsent: (SerialDescriptor, Int) -> Boolean
) {
    private val marked = BooleanArray(descriptor.elementsCount)

    fun mark(index: Int) {
        marked[index] = true
    }

    /**
     * The next unmarked index that readIfAbsent accepts, or DECODE_DONE when none is left.
     */
    fun nextUnmarkedIndex(): Int {
        for (index in marked.indices) {
            if (marked[index]) continue
            marked[index] = true
            if (readIfAbsent(descriptor, index)) return index
        }
        return CompositeDecoder.DECODE_DONE
    }
}
