/*
 * Presents a Source2 as a BufferSource. It adapts the Source2 to an okio Source, buffers that with
 * okio, and forwards almost every call to the buffered source. Reads pull from source only when
 * okio's buffer runs short, and size and peekBuffer see only the bytes already buffered. Nullable
 * parameters get a default or a fixed result instead of being passed on.
 */
package com.synevik.library

import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.Options
import okio.buffer
import java.nio.ByteBuffer
import java.nio.charset.Charset

/** A [BufferSource] over [source], buffered by okio's own buffered source. */
class RealBufferedSource(private val source: Source2) : BufferSource {
    /**
     * okio's buffer() needs an okio Source, so reads, timeout and close go straight to source.
     * Closing the buffered source therefore closes source too.
     */
    private val buffered: BufferedSource = object : okio.Source {
        override fun read(sink: Buffer, byteCount: Long): Long = source.read(sink, byteCount)
        override fun timeout() = source.timeout()
        override fun close() = source.close()
    }.buffer()

    override fun read(sink: Buffer, byteCount: Long): Long = buffered.read(sink, byteCount)
    override fun read(dst: ByteBuffer): Int = buffered.read(dst)
    override fun isOpen(): Boolean = buffered.isOpen
    override fun timeout() = buffered.timeout()
    override fun close() = buffered.close()
    override fun buffer(): Buffer = buffered.buffer
    override fun exhausted(): Boolean = buffered.exhausted()
    override fun require(byteCount: Long) = buffered.require(byteCount)
    override fun request(byteCount: Long): Boolean = buffered.request(byteCount)
    override fun readByte(): Byte = buffered.readByte()
    override fun readShort(): Short = buffered.readShort()
    override fun readInt(): Int = buffered.readInt()
    override fun readLong(): Long = buffered.readLong()
    override fun readDecimalLong(): Long = buffered.readDecimalLong()
    override fun skip(byteCount: Long) = buffered.skip(byteCount)
    override fun readByteString(byteCount: Long): ByteString = buffered.readByteString(byteCount)
    override fun readByteArray(): ByteArray = buffered.readByteArray()
    override fun readByteArray(byteCount: Long): ByteArray = buffered.readByteArray(byteCount)
    override fun readUtf8(byteCount: Long): String = buffered.readUtf8(byteCount)
    override fun readUtf8Line(): String? = buffered.readUtf8Line()
    /**
     * A null charset reads as UTF-8.
     */
    override fun readString(charset: Charset?): String = buffered.readString(charset ?: Charsets.UTF_8)
    override fun readFully(sink: ByteArray) = buffered.readFully(sink)
    /**
     * A null byte string gives false without reading anything.
     */
    override fun rangeEquals(offset: Long, bytes: ByteString?): Boolean = bytes != null && buffered.rangeEquals(offset, bytes)
    /**
     * A null sink reads into a throwaway Buffer, so the bytes are consumed and lost.
     */
    override fun readTo(sink: Buffer?, byteCount: Long) = buffered.readFully(sink ?: Buffer(), byteCount)
    /**
     * With no options it returns -1, the value okio's select gives when nothing matches, and reads
     * nothing.
     */
    override fun select(options: Options?): Int = if (options == null) -1 else buffered.select(options)
    /**
     * readAll drains everything left in the source into options and returns the number of bytes it
     * moved.
     */
    override fun selectPrefix(options: Stream): Long = buffered.readAll(options)
    override fun indexOf(b: Byte, fromIndex: Long, toIndex: Long): Long = buffered.indexOf(b, fromIndex, toIndex)
    /**
     * Counts only the bytes already pulled into the buffer, not what the source still holds, so it
     * is 0 before any read.
     */
    override fun size(): Long = buffered.buffer.size
    override fun inputStream() = buffered.inputStream()
    /**
     * The peek reads ahead without consuming and is wrapped again to return a BufferSource, which
     * adds a second okio buffer on top.
     */
    override fun peek(): BufferSource = RealBufferedSource(buffered.peek().asSource2())
    /**
     * The same live buffer as buffer(), so changing it changes what later reads return.
     */
    override fun peekBuffer(): Buffer = buffered.buffer
}
