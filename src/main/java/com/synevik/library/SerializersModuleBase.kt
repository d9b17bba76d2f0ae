/*
 * Sealed base for serializer modules. configure hands a ModuleCollector to the module. The three
 * lookups return a contextual serializer, a polymorphic deserializer chosen by class name, or a
 * polymorphic encoder for a value, each nullable.
 */
package com.synevik.library

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass

sealed class SerializersModuleBase {
    abstract fun configure(collector: ModuleCollector)

    abstract fun <T : Any> getContextual(
        kClass: KClass<T>,
        typeArgumentsSerializers: List<KSerializer<*>> = emptyList()
    ): KSerializer<T>?

    abstract fun <T : Any> findPolymorphicSerializer(
        kClass: KClass<in T>,
        className: String?
    ): DeserializationStrategy<T>?

    abstract fun <T : Any> findPolymorphicEncoder(
        kClass: KClass<in T>,
        value: T
    ): SerializerLike<T>?
}
