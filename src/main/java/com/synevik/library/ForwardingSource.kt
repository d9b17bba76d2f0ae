/*
 * Forwards reads, timeouts and closing to a wrapped source unchanged. Subclasses override single
 * calls to observe or alter data while the delegate does the work. toString yields e.g.
 * "MySource(" plus the delegate's text plus ")".
 */
package com.synevik.library

import okio.Buffer
import java.io.IOException

/**
 * A [Source2] which forwards calls to another source.
 */
abstract class ForwardingSource(
    @get:JvmName("delegate")
    val delegate: Source2
) : Source2 {

    fun _deprecated_delegate(): Source2 = delegate

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        return delegate.read(sink, byteCount)
    }

    override fun timeout() = delegate.timeout()

    @Throws(IOException::class)
    override fun close() {
        delegate.close()
    }

    override fun toString() = javaClass.simpleName + "(" + delegate + ")"

}
