/*
 * Each iterator() call builds a fresh iterator from the factory, so the sequence can be traversed
 * more than once.
 */
package com.synevik.library

import com.synevik.library.IndexedValue as IndexedItem

internal class IteratorSequence<out T>(private val iteratorFactory: () -> Iterator<T>) : Iterable<IndexedItem<T>> {
    override fun iterator() = IndexedIterator(iteratorFactory())
}
