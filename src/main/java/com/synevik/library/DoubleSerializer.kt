/*
 * Custom kotlinx.serialization serializer that reads and writes a Double as a primitive, passing
 * the value straight to the decoder and encoder.
 */
package com.synevik.library

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DoubleSerializer : KSerializer<Double> {
    /**
     * The DOUBLE kind lets formats treat the value as a plain number.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.Double", PrimitiveKind.DOUBLE)
    override fun deserialize(decoder: Decoder): Double = decoder.decodeDouble()
    override fun serialize(encoder: Encoder, value: Double) { encoder.encodeDouble(value) }
}
