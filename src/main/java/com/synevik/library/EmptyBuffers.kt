/*
 * Defines a shared zero-capacity ByteBuffer and an a instance created with 0.
 */
package com.synevik.library

import io.ktor.utils.io.internal.a
import java.nio.ByteBuffer

internal val emptyByteBuffer: ByteBuffer = ByteBuffer.allocate(0)

internal val emptyChunk: a = a(0)
