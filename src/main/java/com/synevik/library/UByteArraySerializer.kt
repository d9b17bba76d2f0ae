/*
 * kotlinx.serialization serializer for UByteArray. Decoding reads each element as a signed byte,
 * converts it with toUByte and appends it to a ByteArrayWriter. Encoding writes each unsigned byte
 * as its signed counterpart.
 */
package com.synevik.library

internal object UByteArraySerializer : CollectionSerializer<UByte, UByteArray, ByteArrayWriter>(
    UByte.serializer()
) {

    override fun UByteArray.collectionSize(): Int = size

    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: ByteArrayWriter,
        checkIndex: Boolean
    ) = builder.writeByte(decoder.decodeInlineElement(descriptor, index).decodeByte().toUByte())

    override fun UByteArray.toBuilder(): ByteArrayWriter = ByteArrayWriter(this)

    override fun emptyByteArray(): UByteArray = UByteArray(0)

    override fun writeContent(encoder: CompositeEncoder, content: UByteArray, size: Int) {
        for (index in 0 until size) {
            // toByte keeps the bit pattern, e.g. 200u is written as -56 and decodes back to 200u.
            encoder.encodeInlineElement(descriptor, index)
                .encodeByte(content[index].toByte())
        }
    }

}
