/*
 * Serializes a CharArray by writing each char as an indexed element through a composite encoder.
 * Decoding appends each decoded char element to a CharArrayBuilder.
 */
package com.synevik.library

internal object CharArraySerializer : PrimitiveArraySerializer<Char, CharArray, CharArrayBuilder>(Char.serializer()) {
    override fun CharArray.collectionSize(): Int = size

    override fun CharArray.toBuilder(): CharArrayBuilder = CharArrayBuilder(this)

    /**
     * Only indices below size are written, and size comes from the caller, not from content.
     */
    override fun writeContent(encoder: CompositeEncoder, content: CharArray, size: Int) {
        for (i in 0 until size) {
            encoder.encodeCharElement(descriptor, i, content[i])
        }
    }

    override fun readContent(decoder: CompositeDecoder, index: Int, builder: CharArrayBuilder, checkIndex: Boolean) {
        builder.append(decoder.decodeCharElement(descriptor, index))
    }

    override fun emptyArray(): CharArray = charArrayOf()
}
