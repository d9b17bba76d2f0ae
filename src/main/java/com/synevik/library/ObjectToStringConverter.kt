/*
 * Serializes ConvertibleData through its toString and deserializes by returning the same instance
 * unchanged.
 */
package com.synevik.library

internal class ObjectToStringConverter(callFactory: CallFactory) :
    BaseConverter<ConvertibleData>(callFactory) {

    override fun serialize(data: ConvertibleData): String =
        data.toString()

    override fun ConvertibleData.deserialize(): ConvertibleData =
        this
}
