/*
 * Declares a closeable byte source that reads into an okio Buffer and exposes a timeout.
 */
package com.synevik.library

import okio.Buffer
import okio.Timeout
import java.io.Closeable
import java.io.IOException

interface Source2 : Closeable {

    @Throws(IOException::class)
    fun read(sink: Buffer, byteCount: Long): Long

    fun timeout(): Timeout

    @Throws(IOException::class)
    override fun close()
}
