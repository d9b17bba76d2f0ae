/*
 * Exposes a descriptor's element names and element descriptors as iterables. Each call to
 * iterator() starts a new countdown, so both can be walked more than once. Elements come back in
 * index order, and the iterator reads elementsCount from the descriptor on each step.
 */
package com.synevik.library

import kotlinx.serialization.descriptors.SerialDescriptor

public fun SerialDescriptor.elementNames(): Iterable<String> {
    class ElementNameIterator : Iterator<String> {
        private var index = elementsCount
        override fun next(): String {
            // index counts down, so elementsCount - index-- yields ascending positions: with three
            // elements it reads 0, 1 and 2, and then hasNext turns false.
            return getElementName(elementsCount - index--)
        }
        override fun hasNext(): Boolean {
            return index > 0
        }
    }
    class ElementNameIterable : Iterable<String> {
        override fun iterator(): Iterator<String> {
            return ElementNameIterator()
        }
    }
    return ElementNameIterable()
}

public fun SerialDescriptor.elementDescriptors(): Iterable<SerialDescriptor> {
    class ElementDescriptorsIterator : Iterator<SerialDescriptor> {
        private var index = elementsCount
        override fun next(): SerialDescriptor {
            // The same countdown as for names, mapped to element descriptors in index order.
            return getElementDescriptor(elementsCount - index--)
        }
        override fun hasNext(): Boolean {
            return index > 0
        }
    }
    class ElementDescriptorsIterable : Iterable<SerialDescriptor> {
        override fun iterator(): Iterator<SerialDescriptor> {
            return ElementDescriptorsIterator()
        }
    }
    return ElementDescriptorsIterable()
}
