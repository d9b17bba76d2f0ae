package com.synevik.library

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import kotlin.Unit

/**
 * A request body that tells, while it is written, how many of its bytes went out and how many it has.
 */
class ProgressRequestBody(
    private val body: RequestBody,
    private val listener: (written: Long, length: Long) -> Unit
) : RequestBody() {

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun writeTo(sink: BufferedSink) {
        // Read once before writing. OkHttp uses -1 for an unknown length, and the listener then
        // gets -1 as length on every call.
        val length = contentLength()
        var written = 0L
        val counting = object : ForwardingSink(sink) {
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                // Counted only after the downstream write returns, so bytes from a failed write
                // are never reported.
                written += byteCount
                listener(written, length)
            }
        }.buffer()
        body.writeTo(counting)
        // Bytes wait in the buffer in front of the counting sink; without this flush the last
        // chunk would neither go out nor be reported.
        counting.flush()
    }
}
