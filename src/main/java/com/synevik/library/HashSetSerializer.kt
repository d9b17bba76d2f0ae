/*
 * List-like descriptor whose elements use the given descriptor, reporting the serial name
 * kotlin.collections.HashSet.
 */
package com.synevik.library

import kotlinx.serialization.descriptors.SerialDescriptor

internal class HashSetSerializer(elementDesc: SerialDescriptor) : ListLikeDescriptor(elementDesc) {
    override val serialName: String
        get() = "kotlin.collections.HashSet"
}
