package com.synevik.library

import java.nio.ByteBuffer

/** Shared pool of ByteBuffers. */
val pool: ObjectPool<ByteBuffer> = ByteBufferPool3(2048, 4098)
