/*
 * Adapts the collection-like serializer base to real collections, taking size and iteration
 * directly from the collection itself.
 */
package com.synevik.library

import kotlinx.serialization.KSerializer

public abstract class CollectionSerializer<E, C : Collection<E>, B>(
    element: KSerializer<E>,
) : CollectionLikeSerializer<E, C, B>(element) {
    override fun C.collectionSize(): Int {
        return size
    }

    override fun C.collectionIterator(): Iterator<E> {
        return iterator()
    }
}
