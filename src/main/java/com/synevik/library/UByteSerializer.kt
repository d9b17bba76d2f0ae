/*
 * Serializes UByte through the signed Byte encoding. serialize converts the value with toByte and
 * deserialize converts it back with toUByte, so 255 is written as -1 and read back as 255. The
 * inline descriptor lets formats treat the value as a wrapped byte.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.synevik.library

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.InlinePrimitiveDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object UByteSerializer : KSerializer<UByte> {
    /**
     * InlinePrimitiveDescriptor is internal serialization API, which is why the file-level OptIn
     * is required.
     */
    override val descriptor: SerialDescriptor = InlinePrimitiveDescriptor("kotlin.UByte", Byte.serializer())
    override fun serialize(encoder: Encoder, value: UByte) {
        encoder.encodeInline(descriptor).encodeByte(value.toByte())
    }
    override fun deserialize(decoder: Decoder): UByte {
        return decoder.decodeInline(descriptor).decodeByte().toUByte()
    }
}
