package com.synevik.library

/**
 * The serializer side the encoder copies take: kotlinx.serialization's SerializationStrategy.
 */
typealias SerializerLike<T> = kotlinx.serialization.SerializationStrategy<T>
