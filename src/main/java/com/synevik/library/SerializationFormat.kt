package com.synevik.library

/**
 * The format a SerializationContext serializes with: kotlinx.serialization's SerialFormat.
 */
typealias SerializationFormat = kotlinx.serialization.SerialFormat
