package com.synevik.library

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * The descriptor [original] of a value that may also be null.
 */
internal class NullableDescriptor(val original: SerialDescriptor) : SerialDescriptor by original {
    override val serialName: String = original.serialName + "?"
    override val isNullable: Boolean get() = true

    override fun equals(other: Any?): Boolean = other is NullableDescriptor && original == other.original
    override fun hashCode(): Int = original.hashCode() * 31
}
