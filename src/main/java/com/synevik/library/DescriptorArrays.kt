package com.synevik.library

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * The descriptors as an array; null or empty gives an empty array.
 */
internal fun List<SerialDescriptor>?.toDescriptorArray(): Array<SerialDescriptor> =
    if (isNullOrEmpty()) emptyArray() else toTypedArray()
