/*
 * Builds and reads Sets through a LinkedHashSet, so element order follows insertion.
 */
package com.synevik.library

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

class LinkedSetSerializer<E>(eSerializer: KSerializer<E>) :
    BaseCollectionSerializer<E, Set<E>, LinkedHashSet<E>>(eSerializer)
{
    override val descriptor: SerialDescriptor = LinkedHashSetDescriptor(eSerializer.descriptor)

    override fun builder(): LinkedHashSet<E> = LinkedHashSet()

    override fun LinkedHashSet<E>.builderSize(): Int = size

    /**
     * The index is ignored: add appends in decode order and drops any element already present.
     */
    override fun LinkedHashSet<E>.insert(index: Int, element: E) {
        add(element)
    }

    override fun LinkedHashSet<E>.toResult(): Set<E> = this
    /**
     * A LinkedHashSet input is reused as the builder without a copy, and any other Set is copied
     * into a new one.
     */
    override fun Set<E>.toBuilder(): LinkedHashSet<E> = this as? LinkedHashSet<E> ?: LinkedHashSet(this)

    override fun LinkedHashSet<E>.checkCapacity(size: Int) {
        // Do nothing
    }
}
