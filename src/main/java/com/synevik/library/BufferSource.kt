/*
 * Declares a buffered read interface that combines Source2 with java.nio's ReadableByteChannel, so
 * one object can be read through its own methods or as an NIO channel. It covers fixed-width
 * integers, a decimal long, byte strings, byte arrays, UTF-8 and charset-decoded text, skipping,
 * searching (indexOf, select, rangeEquals) and lookahead (peek, peekBuffer). Each reading method
 * carries @Throws(IOException), so Java callers must handle it. buffer, inputStream, peek and
 * peekBuffer have no such annotation. Many results are nullable, so Kotlin callers must handle
 * null.
 */
package com.synevik.library

import okio.Buffer
import okio.ByteString
import okio.Options
import java.io.IOException
import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset

/**
 * A source which can efficiently read bytes from its own byte buffer.
 */
interface BufferSource : Source2, ReadableByteChannel {

    open fun buffer(): Buffer?

    @Throws(IOException::class)
    open fun exhausted(): Boolean

    @Throws(IOException::class)
    open fun require(byteCount: Long)

    /**
     * Unlike require, this returns a Boolean, so the caller can branch on the result.
     */
    @Throws(IOException::class)
    open fun request(byteCount: Long): Boolean

    @Throws(IOException::class)
    open fun readByte(): Byte

    @Throws(IOException::class)
    open fun readShort(): Short

    @Throws(IOException::class)
    open fun readInt(): Int

    @Throws(IOException::class)
    open fun readLong(): Long

    @Throws(IOException::class)
    open fun readDecimalLong(): Long

    @Throws(IOException::class)
    open fun skip(byteCount: Long)


    @Throws(IOException::class)
    open fun readByteString(byteCount: Long): ByteString?


    @Throws(IOException::class)
    open fun readByteArray(): ByteArray?

    @Throws(IOException::class)
    open fun readByteArray(byteCount: Long): ByteArray?

    @Throws(IOException::class)
    open fun readUtf8(byteCount: Long): String?

    @Throws(IOException::class)
    open fun readUtf8Line(): String?

    @Throws(IOException::class)
    open fun readString(charset: Charset?): String?

    @Throws(IOException::class)
    open fun readFully(sink: ByteArray)

    @Throws(IOException::class)
    open fun rangeEquals(offset: Long, bytes: ByteString?): Boolean

    @Throws(IOException::class)
    open fun readTo(sink: Buffer?, byteCount: Long)

    @Throws(IOException::class)
    open fun select(options: Options?): Int

    /**
     * This takes a Stream rather than okio Options, and it returns a Long where select returns an
     * Int.
     */
    @Throws(IOException::class)
    open fun selectPrefix(options: Stream): Long

    @Throws(IOException::class)
    open fun indexOf(b: Byte, fromIndex: Long, toIndex: Long): Long

    @Throws(IOException::class)
    open fun size(): Long


    open fun inputStream(): InputStream?


    open fun peek(): BufferSource?

    open fun peekBuffer(): Buffer?
}
