/*
 * Serializes BooleanArray as a sequence of boolean elements. Decoding reads each value into a
 * BooleanArrayBuilder, and encoding writes the first size entries by index against the Boolean
 * element descriptor.
 */
package com.synevik.library

internal object BooleanArraySerializer :
    PrimitiveArraySerializer<Boolean, BooleanArray, BooleanArrayBuilder>(Boolean.serializer()) {
    override fun empty(): BooleanArray = BooleanArray(0)
    override fun BooleanArray.collectionSize(): Int = size

    override fun BooleanArray.toBuilder(): BooleanArrayBuilder = BooleanArrayBuilder(this)
    /**
     * Values are appended in decode order. The index goes only to the decoder, and checkIndex is
     * not used here.
     */
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: BooleanArrayBuilder, checkIndex: Boolean) {
        builder.add(decoder.decodeBooleanElement(descriptor, index))
    }

    override fun writeContent(encoder: CompositeEncoder, content: BooleanArray, size: Int) {
        for (index in 0 until size) encoder.encodeBooleanElement(descriptor, index, content[index])
    }
}
