/*
 * Supplies a serializer for a type, given serializers for its type arguments. A provider either
 * calls a factory or hands back one fixed serializer.
 */
package com.synevik.library

import kotlinx.serialization.KSerializer

sealed class TypeSerializerProvider {
    abstract fun createSerializer(
        typeArgumentsSerializers: List<KSerializer<*>>,
    ): KSerializer<*>

    class LambdaSerializerProvider(
        val factory: (List<KSerializer<*>>) -> KSerializer<*>,
    ) : TypeSerializerProvider() {
        override fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>) =
            factory(typeArgumentsSerializers)
    }

    /**
     * The argument serializers are ignored. Equality and hashing follow the held serializer, so
     * two providers wrapping equal serializers count as the same.
     */
    class SimpleSerializerProvider(val serializer: KSerializer<*>) : TypeSerializerProvider() {
        override fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>) =
            serializer

        override fun equals(other: Any?) = other is SimpleSerializerProvider && other.serializer == serializer

        override fun hashCode() = serializer.hashCode()
    }
}
