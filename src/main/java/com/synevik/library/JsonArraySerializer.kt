/*
 * Serializes JsonArray as a list of JsonElement by delegating to ListSerializer. Before encoding
 * it calls asJsonEncoder, and before decoding it calls asJsonDecoder. The descriptor copies the
 * list descriptor's shape but reports JsonArray's own serial name.
 */
package com.synevik.library

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Represents a [KSerializer] for [JsonArray] class.
 */
internal object JsonArraySerializer : KSerializer<JsonArray> {
    override val descriptor: SerialDescriptor = JsonArrayDescriptor
    /**
     * Forwards every member except serialName to the list descriptor, so formats see a list kind
     * under JsonArray's name.
     */
    private object JsonArrayDescriptor :
        SerialDescriptor {
        private val delegate: SerialDescriptor = ListSerializer(JsonElementSerializer).descriptor

        override val serialName: String = "kotlinx.serialization.json.JsonArray"
        override fun c(): Boolean = delegate.c()
        override val kind: SerialKind get() = delegate.kind
        override val elementsCount: Int get() = delegate.elementsCount
        override val annotations: List<Annotation> get() = delegate.annotations
        override fun h(): Boolean = delegate.h()

        override fun getElementName(index: Int): String = delegate.getElementName(index)
        override fun getElementIndex(name: String): Int = delegate.getElementIndex(name)
        override fun getElementAnnotations(index: Int): List<Annotation> = delegate.getElementAnnotations(index)
        override fun getElementDescriptor(index: Int): SerialDescriptor = delegate.getElementDescriptor(index)
        override fun isElementOptional(index: Int): Boolean = delegate.isElementOptional(index)
    }

    override fun serialize(encoder: Encoder, value: JsonArray) {
        // The result is not kept, and the list serializer then writes through the original
        // encoder.
        encoder.asJsonEncoder()
        ListSerializer(JsonElementSerializer).serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): JsonArray {
        decoder.asJsonDecoder()
        // Wraps the decoded List<JsonElement> in a JsonArray.
        return JsonArray(ListSerializer(JsonElementSerializer).deserialize(decoder))
    }
}
