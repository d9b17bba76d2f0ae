package com.synevik.library

import io.ktor.utils.io.pool.ObjectPool
import java.nio.ByteBuffer

/** Shared pool of ByteBuffers. */
val pool: ObjectPool<ByteBuffer> = ByteBufferPool3(2048, 4098)
