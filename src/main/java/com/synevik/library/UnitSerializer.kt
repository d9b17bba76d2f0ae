/*
 * Serializes Kotlin's Unit by passing both directions to one ObjectSerializer named "kotlin.Unit"
 * that holds the Unit instance, and it reuses that serializer's descriptor as its own.
 */
package com.synevik.library

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object UnitSerializer : KSerializer<Unit> {

    private val unitDescriptorHolder: ObjectSerializer<Unit> = ObjectSerializer("kotlin.Unit", Unit)

    override val descriptor: SerialDescriptor
        get() = unitDescriptorHolder.descriptor

    /**
     * The decoded value is returned as the result.
     */
    override fun deserialize(decoder: Decoder): Unit = decoder.decodeUnit()

    override fun serialize(encoder: Encoder, value: Unit) {
        unitDescriptorHolder.serialize(encoder, value)
    }

    /**
     * This is a member extension, so callers need UnitSerializer in scope, and deserialize uses it
     * to reach the shared holder.
     */
    fun Decoder.decodeUnit() = unitDescriptorHolder.deserialize(this)
}
