package com.synevik.library

import java.io.Closeable
import java.io.IOException

/**
 * A byte source that reads into a gp sink and exposes its own timeout.
 */
interface Source2 : Closeable {

    @Throws(IOException::class)
    fun read(sink: gp, byteCount: Long): Long

    fun timeout(): gh4

    @Throws(IOException::class)
    override fun close()
}
