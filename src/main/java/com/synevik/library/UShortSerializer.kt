/*
 * Serializes UShort as an inline Short, reinterpreting the same 16 bits in each direction.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.synevik.library

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.InlinePrimitiveDescriptor

object UShortSerializer : KSerializer<UShort> {
    override val descriptor: SerialDescriptor = InlinePrimitiveDescriptor("kotlin.UShort", Short.serializer())

    /**
     * Values above 32767 encode as negatives, e.g. 65535 becomes -1, and toUShort in deserialize
     * maps -1 back to 65535.
     */
    override fun serialize(encoder: Encoder, value: UShort) = encoder.encodeInline(descriptor).encodeShort(value.toShort())
    override fun deserialize(decoder: Decoder): UShort = decoder.decodeInline(descriptor).decodeShort().toUShort()
}
