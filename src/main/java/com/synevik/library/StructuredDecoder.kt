/*
 * Merges the whole-value and element-wise decoder interfaces, and exposes a module and a format.
 */
package com.synevik.library

import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder

internal interface StructuredDecoder : Decoder, CompositeDecoder {
    val module: ModuleDescriptor
    val format: DecodedElement
}
