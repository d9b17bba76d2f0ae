/*
 * Tracks which elements of a descriptor have been consumed by passing readIfAbsent to IndexMarker
 * as its callback and keeping that callback's most recent answer.
 */
package com.synevik.library

import kotlinx.serialization.descriptors.SerialDescriptor

class ElementMarker(
    descriptor: SerialDescriptor
) {

    /**
     * False until readIfAbsent first runs; afterwards it holds that call's result.
     */
    var lastReadResult: Boolean = false
        private set
    private val marker: IndexMarker = IndexMarker(descriptor, ::readIfAbsent)

    val markerIndex get(): Int = marker.nextUnmarkedIndex()

    private fun readIfAbsent(descriptor: SerialDescriptor, index: Int): Boolean {
        // True only for an element that is required and whose descriptor is nullable.
        lastReadResult = !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).isNullable
        return lastReadResult
    }

    fun markConsumed(index: Int) {
        marker.mark(index)
    }
}
