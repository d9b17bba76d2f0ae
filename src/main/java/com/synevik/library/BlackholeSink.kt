/*
 * An okio Sink that drops every byte written to it by skipping those bytes from the source buffer.
 */
package com.synevik.library

import okio.Buffer
import okio.Sink
import okio.Timeout

internal class BlackholeSink : Sink {

    override fun timeout(): Timeout = Timeout.NONE

    override fun close() {
    }

    override fun flush() {
    }

    override fun write(source: Buffer, byteCount: Long) {
        source.skip(byteCount)
    }
}
