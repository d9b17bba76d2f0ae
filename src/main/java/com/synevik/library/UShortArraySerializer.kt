/*
 * Serializes UShortArray as a primitive array of UShort elements. Decoding appends each element to
 * a UShortArrayBuilder; encoding writes the first size elements in index order.
 */
package com.synevik.library

object UShortArraySerializer :
    PrimitiveArraySerializer<UShort, UShortArray, UShortArrayBuilder>(UShort.serializer()) {
    override fun empty(): UShortArray = UShortArray(0)

    protected override fun UShortArray.collectionSize(): Int = size
    protected override fun UShortArray.toBuilder(): UShortArrayBuilder = UShortArrayBuilder(this)

    protected override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: UShortArrayBuilder,
        checkIndex: Boolean
    ) {
        // Each element is read as a Short and reinterpreted, so -1 decodes to 65535u.
        builder.append(decoder.decodeInlineElement(descriptor, index).decodeShort().toUShort())
    }

    protected override fun writeContent(encoder: CompositeEncoder, content: UShortArray, size: Int) {
        for (i in 0 until size) {
            // The same 16 bits are written as a Short, e.g. 65535u becomes -1.
            encoder.encodeInlineElement(descriptor, i).encodeShort(content[i].toShort())
        }
    }
}
