/*
 * Presents the keys of a BackingMap as a live set. Reads, removal and clear go straight to the
 * map, while adding keys throws UnsupportedOperationException.
 */
package com.synevik.library

import kotlin.Unit

class MapKeySetView<E>(private val backing: BackingMap<E, *>) : BaseMutableSet<E>() {
    override fun add(element: E): Boolean = throw UnsupportedOperationException()
    override fun addAll(elements: Collection<E>): Boolean = throw UnsupportedOperationException()
    override fun clear(): Unit = backing.clear()
    override fun contains(element: E): Boolean = backing.containsKey(element)

    override fun isEmpty(): Boolean = backing.isEmpty()
    override fun iterator(): MutableIterator<E> = backing.keysIterator()
    /**
     * True only when removeKey returns a non-negative result.
     */
    override fun remove(element: E): Boolean = backing.removeKey(element) >= 0

    override val size: Int
        get() = backing.size

    /**
     * The mutability check runs before any element is looked at, so an immutable map fails here
     * even for an empty argument.
     */
    override fun removeAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }
}
