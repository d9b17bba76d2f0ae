/*
 * Describes a map to kotlinx serialization as one structure whose element indices alternate key
 * and value: index 0 is the first key, 1 is its value, 2 is the next key, and so on.
 */
package com.synevik.library

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind

/**
 * Descriptor of a map: elements alternate key and value, named by their index.
 */
abstract class MapLikeDescriptor(
    override val serialName: String,
    val keyDescriptor: SerialDescriptor,
    val valueDescriptor: SerialDescriptor
) : SerialDescriptor {
    override val kind: SerialKind get() = StructureKind.MAP
    override val elementsCount: Int = 2

    override fun getElementName(index: Int): String = index.toString()

    /**
     * Element names are just the decimal index, so "3" gives back 3, and a name such as "key"
     * throws IllegalArgumentException.
     */
    override fun getElementIndex(name: String): Int =
        name.toIntOrNull() ?: throw IllegalArgumentException("$name is not a valid map index")

    override fun isElementOptional(index: Int): Boolean {
        require(index >= 0) { "Illegal index $index, $serialName expects only non-negative indices" }
        return false
    }

    override fun getElementAnnotations(index: Int): List<Annotation> {
        require(index >= 0) { "Illegal index $index, $serialName expects only non-negative indices" }
        return emptyList()
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        require(index >= 0) { "Illegal index $index, $serialName expects only non-negative indices" }
        // Parity picks the descriptor, even beyond elementsCount: any even index such as 4 gets
        // the key descriptor, and any odd index such as 5 gets the value descriptor.
        return if (index % 2 == 0) keyDescriptor else valueDescriptor
    }

    override fun toString(): String = "$serialName($keyDescriptor, $valueDescriptor)"
}
