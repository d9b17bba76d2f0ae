package com.synevik.library

import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * The descriptor [original] marked with the class whose contextual serializer it stands for.
 */
internal class ContextualDescriptor(
    val original: SerialDescriptor,
    val context: KClass<*>
) : SerialDescriptor by original {
    override val serialName: String = "${original.serialName}<${context.simpleName}>"

    override fun equals(other: Any?): Boolean =
        other is ContextualDescriptor && original == other.original && context == other.context

    override fun hashCode(): Int = context.hashCode() * 31 + serialName.hashCode()
}
