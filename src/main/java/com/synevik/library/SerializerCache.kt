/*
 * Holds one shared empty serializer array, so callers need not allocate their own.
 */
package com.synevik.library

import kotlinx.serialization.KSerializer

internal object SerializerCache {
    @JvmField
    val EMPTY_SERIALIZERS: Array<KSerializer<*>> = emptyArray()
}
