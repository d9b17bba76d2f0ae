package com.synevik.library

/**
 * The kind of a serial descriptor: kotlinx.serialization's SerialKind.
 */
typealias DescriptorKind = kotlinx.serialization.descriptors.SerialKind
