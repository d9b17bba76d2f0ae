/*
 * Describes a primitive serializable type by its name and kind only. It reports zero elements, and
 * every element lookup, by index or by name, throws IllegalStateException through a shared helper.
 * Callers must therefore check elementsCount or kind before asking for elements. toString shows
 * only the serial name.
 */
package com.synevik.library

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * [SerialDescriptor] of a primitive type. It has no elements, so every element accessor throws.
 */
public class PrimitiveSerialDescriptor(
    override val serialName: String,
    override val kind: PrimitiveKind
) : SerialDescriptor {

    override val elementsCount: Int get() = 0

    override fun getElementName(index: Int): String = elementsUnsupported()

    override fun getElementIndex(name: String): Int = elementsUnsupported()

    override fun getElementAnnotations(index: Int): List<Annotation> = elementsUnsupported()

    override fun getElementDescriptor(index: Int): SerialDescriptor = elementsUnsupported()

    override fun isElementOptional(index: Int): Boolean = elementsUnsupported()

    private fun elementsUnsupported(): Nothing =
        throw IllegalStateException("Primitive descriptor does not have elements")

    override fun toString(): String = "PrimitiveDescriptor($serialName)"
}
