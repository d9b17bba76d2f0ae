package com.synevik.library

/**
 * Pool of up to 128 buffers, each 4096 bytes long.
 */
val buffers: mt2<ByteArray> = object : gg0<ByteArray>(128) {
    override fun i(): ByteArray = ByteArray(4096)
}
