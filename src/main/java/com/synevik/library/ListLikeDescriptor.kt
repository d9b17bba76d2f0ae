/*
 * Supplies the list-shaped parts of a kotlinx.serialization descriptor, while subclasses still
 * provide serialName and the other abstract members. Element names are decimal indices, and every
 * index maps to the same element descriptor. That is why elementsCount is 1 whatever the list's
 * length.
 */
package com.synevik.library

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind

/**
 * Descriptor of a list-like collection: every element has [elementDescriptor] and is named by its index.
 */
abstract class ListLikeDescriptor(val elementDescriptor: SerialDescriptor) : SerialDescriptor {
    override val kind: SerialKind get() = StructureKind.LIST
    override val elementsCount: Int = 1

    override fun getElementName(index: Int): String = index.toString()

    /**
     * Reverses getElementName, so "3" gives 3. A non-numeric name throws instead of returning an
     * unknown-index value, and "-1" parses and is returned unchanged.
     */
    override fun getElementIndex(name: String): Int =
        name.toIntOrNull() ?: throw IllegalArgumentException("$name is not a valid list index")

    override fun isElementOptional(index: Int): Boolean {
        // Only the sign is checked, with no upper bound, so any non-negative index is accepted and
        // no element is ever optional.
        require(index >= 0) { "Illegal index $index, $serialName expects only non-negative indices" }
        return false
    }

    override fun getElementAnnotations(index: Int): List<Annotation> {
        require(index >= 0) { "Illegal index $index, $serialName expects only non-negative indices" }
        return emptyList()
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        require(index >= 0) { "Illegal index $index, $serialName expects only non-negative indices" }
        return elementDescriptor
    }

    override fun toString(): String = "$serialName($elementDescriptor)"
}
