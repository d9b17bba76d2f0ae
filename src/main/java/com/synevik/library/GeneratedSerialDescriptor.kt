/*
 * Enum-kind descriptor whose element descriptors are empty object descriptors named after each
 * element. Equality requires another enum-kind descriptor with the same serial name and the same
 * DescriptorEquality key. The hash and string form are built from the serial name and the element
 * names.
 */
package com.synevik.library

import kotlinx.serialization.descriptors.SerialDescriptor

class GeneratedSerialDescriptor(
    name: String,
    elementsCount: Int
) : GeneratedDescriptorBase(name, elementsCount = elementsCount) {

    override val kind: DescriptorKind = DescriptorKind.EnumKind

    // Each element is described by an object descriptor named "<name>.<element name>"
    private val childDescriptors: Array<SerialDescriptor> by lazy {

        // Built on first getElementDescriptor call; for example, name "Color" with element "RED"
        // yields "Color.RED".
        Array(elementsCount) { i ->
            val serialName = name + '.' + getElementName(i)
            DescriptorBuilders.buildDescriptor(serialName, StructureDescriptorKind.ObjectKind, emptyArray())
        }
    }

    /**
     * An index outside 0 until elementsCount throws ArrayIndexOutOfBoundsException.
     */
    override fun getElementDescriptor(index: Int): SerialDescriptor = childDescriptors[index]

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other is SerialDescriptor) {
            // Kind is compared by reference, so any non-enum descriptor is unequal.
            if (other.kind !== DescriptorKind.EnumKind) return false
            if (serialName != other.serialName) return false
            if (DescriptorEquality.keyOf(this) != DescriptorEquality.keyOf(other)) return false
            return true
        }
        return false
    }

    /**
     * For names "A" and "B", the fold gives 31*1+65=96 and then 31*96+66=3042, which is added to
     * 31 times the serial name hash.
     */
    override fun hashCode(): Int = serialName.hashCode() * 31 + DescriptorElements.elementNames(this).fold(1) { acc, next ->
        31 * acc + next.hashCode()
    }

    override fun toString(): String {
        // For example, "Color(RED, GREEN)".
        return DescriptorElements.elementNames(this).joinToString(", ", "${serialName}(", ")")
    }
}
