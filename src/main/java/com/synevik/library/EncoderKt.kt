/*
 * Serializes a value into a text sink by starting a StreamingEncoder in OBJ mode, with one empty
 * slot per WriteMode.
 */
package com.synevik.library

public fun <T> Encoder2.encodeTo(writer: TextSink, serializer: SerializerLike<T>, value: T) {
    val array = arrayOfNulls<ElementEncoder>(enumValues<WriteMode>().size)
    StreamingEncoder(writer, this, WriteMode.OBJ, array).encodeSerializableValue(serializer, value)
}
