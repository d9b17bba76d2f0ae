/*
 * Finds the contextual class a descriptor carries, looking through a nullable wrapper, and
 * resolves it to the serializer registered in a module. The result is null when there is no class
 * or no registration. withContext attaches a class to a descriptor.
 */
package com.synevik.library

import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.modules.SerializersModule

internal fun SerialDescriptor.contextualClass(): KClass<*>? = when (this) {
    is ContextualDescriptor -> context
    is NullableDescriptor -> original.contextualClass()
    else -> null
}

internal fun SerializersModule.contextualDescriptor(descriptor: SerialDescriptor): SerialDescriptor? =
    descriptor.contextualClass()?.let { getContextual(it)?.descriptor }

internal fun SerialDescriptor.withContext(context: KClass<*>): SerialDescriptor =
    ContextualDescriptor(this, context)
