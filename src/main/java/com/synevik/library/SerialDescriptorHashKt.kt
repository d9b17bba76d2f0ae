/*
 * Computes a hash for a serial descriptor from its serial name, the given type-parameter
 * descriptors, and the serial names and kinds of its element descriptors, combining each part with
 * multiply-by-31 steps that wrap on Int overflow.
 */
package com.synevik.library

import kotlinx.serialization.descriptors.SerialDescriptor

internal fun SerialDescriptor.descriptorHash(typeParams: Array<SerialDescriptor>): Int {
    var result = (serialName.hashCode() * 31 + typeParams.contentHashCode())
    val elements: Iterable<SerialDescriptor> = elementDescriptors()
    var namesHash = 1
    val elementDescriptorsIterator: Iterator<SerialDescriptor> =
        elements.iterator()
    while (elementDescriptorsIterator.hasNext()) {
        val element = elementDescriptorsIterator.next()

        namesHash = (namesHash * 31 + element.serialName.hashCode())
    }
    // A second pass over the same elements builds a separate hash of their kinds.
    var kindsHash = 1
    val kindIterator: Iterator<SerialDescriptor> =
        elements.iterator()
    while (kindIterator.hasNext()) {
        val kindElement = kindIterator.next()

        kindsHash = (kindsHash * 31 + kindElement.kind.hashCode())
    }
    // Names are folded in before kinds; with no elements both part hashes stay 1, so the result is
    // (base*31+1)*31+1.
    result = result * 31 + namesHash
    result = result * 31 + kindsHash
    return result
}
