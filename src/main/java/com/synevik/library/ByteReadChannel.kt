package com.synevik.library

fun a(sourceChannel: zq): Boolean {
    return sourceChannel.d(null)
}

/**
 * The write channel is closed even when the limit stops the copy early; the count of copied bytes
 * is returned.
 */
suspend fun copyAndClose(sourceChannel: zq, writeChannel: jr, limit: Long = Long.MAX_VALUE): Long {
    val bytesCopied = ar.b(sourceChannel, writeChannel, limit)
    kr.a(writeChannel)
    return bytesCopied
}

/**
 * Unlike copyAndClose, this leaves the write channel open.
 */
suspend fun d(sourceChannel: zq, writeChannel: jr): Long {
    return ar.b(sourceChannel, writeChannel, Long.MAX_VALUE)
}

/**
 * Reads at most bytes.size bytes into the start of the array and returns the count.
 */
suspend fun e(sourceChannel: zq, bytes: ByteArray): Int {
    return sourceChannel.h(bytes, 0, bytes.size)
}
