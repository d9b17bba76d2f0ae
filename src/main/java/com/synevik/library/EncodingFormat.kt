package com.synevik.library

/**
 * The format a DescriptorEncoder writes to: kotlinx.serialization's SerialFormat.
 */
typealias EncodingFormat = kotlinx.serialization.SerialFormat
