/*
 * Describes a serializable type's structure for kotlinx.serialization by copying element names,
 * descriptors, annotations and optional flags out of a DescriptorBuilder into parallel arrays
 * indexed by element position. Name-to-index lookups use a map built once at construction, while
 * the per-index getters read the arrays directly, so an out-of-range index throws
 * ArrayIndexOutOfBoundsException. Equality compares the serial name, the type parameters, the
 * element count and each element's serial name and kind. The hash is computed lazily by
 * descriptorHash from the type parameter descriptors.
 */
package com.synevik.library

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder

class GeneratedSerialDescriptor(
    override val serialName: String,
    override val kind: DescriptorKind,
    override val elementsCount: Int,
    typeParameters: List<SerialDescriptor>,
    builder: DescriptorBuilder
) : SerialDescriptor, NamedDescriptor {

    override val annotations: List<Annotation> = builder.annotations
    private val elementNameSet: Set<String> = builder.elementNames.toSet()
    private val elementNames: Array<String> = builder.elementNames.toTypedArray()
    private val elementDescriptors: Array<SerialDescriptor> = builder.elementDescriptors.toDescriptorArray()
    private val elementAnnotations: Array<List<Annotation>> = builder.elementAnnotations.toTypedArray()
    private val elementOptionals: BooleanArray = builder.elementOptionals.toBooleanArray()
    /**
     * If a name repeats, toMap keeps its last index while elementNameSet collapses the copies; for
     * names [a, b, a], a maps to 2.
     */
    private val indices: Map<String, Int> = elementNames.withIndex().map { it.value to it.index }.toMap()
    private val typeParameterDescriptors: Array<SerialDescriptor> = typeParameters.toDescriptorArray()

    override fun getElementNames(): Set<String> = elementNameSet

    /**
     * An unknown name yields CompositeDecoder.UNKNOWN_NAME instead of throwing.
     */
    override fun getElementIndex(name: String): Int = indices.getOrElse(name) { CompositeDecoder.UNKNOWN_NAME }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeneratedSerialDescriptor) return false
        if (serialName != other.serialName) return false
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
        if (elementsCount != other.elementsCount) return false
        // Elements are compared only by their descriptors' serial name and kind, not by element
        // names, annotations or optionality.
        for (index in 0 until elementsCount) {
            if (getElementDescriptor(index).serialName != other.getElementDescriptor(index).serialName) return false
            if (getElementDescriptor(index).kind != other.getElementDescriptor(index).kind) return false
        }
        return true
    }

    override fun getElementName(index: Int): String = elementNames[index]

    override fun hashCode(): Int = hash

    override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]

    override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]

    override fun isElementOptional(index: Int): Boolean = elementOptionals[index]

    /**
     * For a descriptor named Point with elements x and y of kotlin.Int, this gives "Point(x:
     * kotlin.Int, y: kotlin.Int)".
     */
    override fun toString() = (0 until elementsCount)
        .joinToString(", ", "$serialName(", ")") { "${getElementName(it)}: ${getElementDescriptor(it).serialName}" }

    /**
     * The value is computed on the first hashCode call and reused afterwards.
     */
    private val hash : Int by lazy {
        descriptorHash(typeParameterDescriptors)
    }
}
