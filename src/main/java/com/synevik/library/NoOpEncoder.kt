/*
 * Accepts every primitive, enum and null value and writes nothing, so encoding through it produces
 * no output.
 */
package com.synevik.library

import kotlinx.serialization.descriptors.SerialDescriptor

/** Encoder that discards every value it is given. */
internal object NoOpEncoder : BaseEncoder() {
    override val serializersModule: SerializersModuleBase = Providers.create()

    /**
     * Every encode override is empty; only the serializers module carries any state.
     */
    override fun encodeLong(l: Long) {}
    override fun encodeString(value: String) {}
    override fun encodeDouble(d: Double) {}
    override fun encodeShort(s: Short) {}
    override fun encodeByte(b: Byte) {}
    override fun encodeBoolean(z: Boolean) {}
    override fun encodeFloat(f: Float) {}
    override fun encodeChar(c: Char) {}
    override fun encodeEnum(enumDescriptor: SerialDescriptor, i: Int) {}

    override fun encodeInt(i: Int) {}
    override fun encodeNull() {}
}
