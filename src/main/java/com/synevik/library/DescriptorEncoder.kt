/*
 * Joins kotlinx.serialization's Encoder and CompositeEncoder, adding a format property.
 */
package com.synevik.library

import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder

interface DescriptorEncoder : Encoder, CompositeEncoder {
    val format: EncodingFormat
}
