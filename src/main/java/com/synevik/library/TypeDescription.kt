package com.synevik.library

import io.ktor.util.reflect.TypeInfo

/**
 * The type of the body a SerializationContext carries: ktor's TypeInfo, which the body copies also call TextBuffer.
 */
typealias TypeDescription = TypeInfo
