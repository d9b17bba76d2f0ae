/*
 * Shares one pool of reusable 4096-byte arrays, keeping at most 128.
 */
package com.synevik.library

import io.ktor.utils.io.pool.DefaultPool
import io.ktor.utils.io.pool.ObjectPool

val buffers: ObjectPool<ByteArray> = object : DefaultPool<ByteArray>(128) {
    override fun produceInstance(): ByteArray = ByteArray(4096)
}
