/*
 * Serial descriptor for HashMap, reusing MapLikeDescriptor with the given key and value
 * descriptors.
 */
package com.synevik.library

import kotlinx.serialization.descriptors.SerialDescriptor

class HashMapDescriptor(keyDesc: SerialDescriptor, valueDesc: SerialDescriptor)
    : MapLikeDescriptor("kotlin.collections.HashMap", keyDesc, valueDesc)
