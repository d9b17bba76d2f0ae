/*
 * Serializes a ULong as an inline Long. toLong and toULong keep all 64 bits, so ULong.MAX_VALUE is
 * written as -1 and read back as ULong.MAX_VALUE. The opt-in allows use of the internal
 * InlinePrimitiveDescriptor.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.synevik.library

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.InlinePrimitiveDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ULongSerializer : KSerializer<ULong> {

    override val descriptor: SerialDescriptor = InlinePrimitiveDescriptor("kotlin.ULong", Long.serializer())

    override fun deserialize(decoder: Decoder): ULong = decoder.decodeInline(descriptor).decodeLong().toULong()

    override fun serialize(encoder: Encoder, value: ULong) =
        encoder.encodeInline(descriptor).encodeLong(value.toLong())
}
