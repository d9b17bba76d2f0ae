package com.synevik.library

/**
 * Failure while decoding (UnknownFieldException): kotlinx.serialization's SerializationException.
 */
typealias DecodingException = kotlinx.serialization.SerializationException
