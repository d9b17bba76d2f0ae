/*
 * Encodes and decodes DoubleArray values one element at a time through the shared primitive-array
 * base. Decoding appends each element to a DoubleArrayBuilder, and encoding writes only the first
 * size entries.
 */
package com.synevik.library

/**
 * Serializer for primitive `double` arrays.
 */
object DoubleArraySerializer : PrimitiveArraySerializer<Double, DoubleArray, DoubleArrayBuilder>(
    Double.Companion.serializer()
) {
    override fun DoubleArray.collectionSize(): Int = size
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: DoubleArrayBuilder, checkIndex: Boolean) {
        builder.append(decoder.decodeDoubleElement(descriptor, index))
    }

    override fun DoubleArray.toBuilder(): DoubleArrayBuilder = DoubleArrayBuilder(this)
    /**
     * Only indices 0 until size are written, so any entries in content past size are left out of
     * the output.
     */
    override fun serializeContent(encoder: SerializationEncoder, content: DoubleArray, size: Int) {
        for (i in 0 until size)
            encoder.encodeDoubleElement(descriptor, i, content[i])
    }

    override fun empty(): DoubleArray = DoubleArray(0)
}
