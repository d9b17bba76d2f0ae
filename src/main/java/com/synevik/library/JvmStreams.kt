package com.synevik.library

import okio.appendingSink
import okio.sink
import okio.source
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket

/** okio's JVM stream adapters as OkioKt calls them; sources come back as [Source2]. */
object JvmStreams {
    @JvmStatic fun appendingSink(file: File): Stream = file.appendingSink()

    /** The AssertionError Android throws from Socket.getsockname() instead of an IOException. */
    @JvmStatic fun isAndroidGetsocknameError(e: AssertionError): Boolean =
        e.cause != null && e.message?.contains("getsockname failed") == true

    @JvmStatic fun sink(file: File, append: Boolean): Stream = file.sink(append)

    @JvmStatic fun sink(out: OutputStream): Stream = out.sink()

    @JvmStatic fun sink(socket: Socket): Stream = socket.sink()

    /** Bit 0 of [mask] set means [append] was left to its default, false. */
    @JvmStatic fun sinkWithDefaults(file: File, append: Boolean, mask: Int, marker: Any?): Stream =
        file.sink(if (mask and 1 != 0) false else append)

    @JvmStatic fun source(file: File): Source2 = file.source().asSource2()

    @JvmStatic fun source(input: InputStream): Source2 = input.source().asSource2()

    @JvmStatic fun source(socket: Socket): Source2 = socket.source().asSource2()

}

internal fun okio.Source.asSource2(): Source2 = object : Source2 {
    override fun read(sink: okio.Buffer, byteCount: Long): Long = this@asSource2.read(sink, byteCount)
    override fun timeout(): okio.Timeout = this@asSource2.timeout()
    override fun close() = this@asSource2.close()
}
