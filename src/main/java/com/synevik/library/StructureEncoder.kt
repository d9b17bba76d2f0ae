/*
 * Declares how a composite value is written one element at a time. There is one typed method per
 * primitive, plus serializer-based methods for nested and nullable values. endStructure closes the
 * composite.
 */
package com.synevik.library

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

/**
 * Stateful encoder for composite objects: classes and collections.
 * Each element is written with the descriptor of the structure and the element's index.
 */
interface StructureEncoder {
    fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte)
    fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short)
    fun <T> encodeSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: SerializerLike<in T>, value: T)

    fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int)
    fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long)
    fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float)
    fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double)
    fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean)
    fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char)
    fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String)

    fun <T> encodeNullableSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: SerializerLike<in T>, value: T?)

    /**
     * By default every element is written, and an implementation can return false to skip one.
     */
    fun shouldEncodeElement(descriptor: SerialDescriptor, index: Int): Boolean {
        return true
    }

    /**
     * Marks the end of the encoded composite.
     */
    fun endStructure(descriptor: SerialDescriptor)

    /**
     * Returns an Encoder for the element at index, and the inline element's value is written
     * through that Encoder.
     */
    fun encodeInlineElement(descriptor: SerialDescriptor, index: Int): Encoder
}
