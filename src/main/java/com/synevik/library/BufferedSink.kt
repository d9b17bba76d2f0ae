package com.synevik.library

import okio.Buffer
import okio.ByteString
import okio.Sink
import java.io.IOException
import java.nio.channels.WritableByteChannel

/**
 * A sink that keeps a buffer internally.
 */
interface BufferedSink : Sink, WritableByteChannel {
    /** This sink's internal buffer. */
    val buffer: Buffer

    /**
     * Pushes any buffered bytes to the underlying sink before flushing it.
     */
    @Throws(IOException::class)
    override fun flush()

    /** Writes a byte to this sink. */
    @Throws(IOException::class)
    fun writeByte(b: Int): BufferedSink

    /** Writes a 16-bit short to this sink. */
    @Throws(IOException::class)
    fun writeShort(s: Int): BufferedSink

    /** Writes a 32-bit int to this sink. */
    @Throws(IOException::class)
    fun writeInt(i: Int): BufferedSink

    /** Writes a byte string to this sink. */
    @Throws(IOException::class)
    fun writeByteString(byteString: ByteString): BufferedSink

    /** Returns a buffer of this sink. */
    val outputBuffer: Buffer

    /** Writes complete segments to the underlying sink. */
    @Throws(IOException::class)
    fun emitCompleteSegments(): BufferedSink

    /** Writes everything from [source] to this sink. */
    @Throws(IOException::class)
    fun writeAll(source: Source2): Long

    /** Writes buffered data to the underlying sink. */
    @Throws(IOException::class)
    fun emit(): BufferedSink

    /** Writes [string] to this sink using UTF-8. */
    @Throws(IOException::class)
    fun writeUtf8(string: String): BufferedSink

    /**
     * Writes every byte of source.
     */
    @Throws(IOException::class)
    fun write(source: ByteArray): BufferedSink

    /**
     * Writes byteCount bytes of source starting at offset.
     */
    @Throws(IOException::class)
    fun write(source: ByteArray, offset: Int, byteCount: Int): BufferedSink

    /** Writes `value` to this sink as a decimal string. */
    @Throws(IOException::class)
    fun writeDecimalLong(value: Long): BufferedSink

    /** Writes `value` to this sink as a hexadecimal string. */
    @Throws(IOException::class)
    fun writeHexadecimalUnsignedLong(value: Long): BufferedSink
}
