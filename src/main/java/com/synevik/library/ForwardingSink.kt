/*
 * Base Okio Sink that hands every write, flush, timeout and close straight to a wrapped sink.
 * Subclasses can override single methods to intercept data and keep the rest of the behaviour.
 */
package com.synevik.library

import java.io.IOException
import okio.Buffer
import okio.Sink
import okio.Timeout

internal abstract class ForwardingSink(
    private val delegate: Sink
) : Sink {

    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        delegate.write(source, byteCount)
    }

    @Throws(IOException::class)
    override fun flush() {
        delegate.flush()
    }

    override fun timeout(): Timeout = delegate.timeout()

    @Throws(IOException::class)
    override fun close() {
        delegate.close()
    }

    override fun toString(): String = javaClass.simpleName + "($delegate)"
}
