/*
 * Wraps a Stream sink with an okio Buffer. Every write goes into the buffer first. Full segments
 * are then pushed downstream, while a partial tail stays in the buffer until emit, flush or close.
 * Each write operation first checks the closed flag and fails with "closed" once the sink has been
 * closed.
 */
package com.synevik.library

import okio.Buffer
import okio.ByteString
import okio.Timeout
import java.nio.ByteBuffer

class RealBufferedSink(

    @get:JvmName("sink")
    val sink: Stream
) : BufferedSink {

    @get:JvmName("closed")
    var closed: Boolean = false

    /**
     * Holds bytes not yet written to sink. It is exposed again through outputBuffer.
     */
    override val buffer = Buffer()

    override fun isOpen(): Boolean {
        return !this.closed
    }

    override val outputBuffer: Buffer get() {
        return this.buffer
    }

    override fun writeByteString(byteString: ByteString): BufferedSink {
        // check throws IllegalStateException with the message "closed" after close.
        check(!this.closed) { "closed" }
        this.buffer.write(byteString)
        // Pushes only whole segments downstream. For example, with 8192-byte segments, writing
        // 10000 bytes sends 8192 and keeps 1808 buffered.
        return this.emitCompleteSegments()
    }

    override fun write(source: ByteArray): BufferedSink {
        check(!this.closed) { "closed" }
        this.buffer.write(source)
        return this.emitCompleteSegments()
    }

    override fun write(source: ByteArray, offset: Int, byteCount: Int): BufferedSink {
        check(!this.closed) { "closed" }
        this.buffer.write(source, offset, byteCount)
        return this.emitCompleteSegments()
    }

    override fun writeDecimalLong(l: Long): BufferedSink {
        check(!this.closed) { "closed" }
        this.buffer.writeDecimalLong(l)
        return this.emitCompleteSegments()
    }

    override fun writeHexadecimalUnsignedLong(l: Long): BufferedSink {
        check(!this.closed) { "closed" }
        this.buffer.writeHexadecimalUnsignedLong(l)
        return this.emitCompleteSegments()
    }

    override fun writeUtf8(string: String): BufferedSink {
        check(!this.closed) { "closed" }
        this.buffer.writeUtf8(string)
        return this.emitCompleteSegments()
    }

    fun writeIntValue(value: Int): BufferedSink {
        check(!this.closed) { "closed" }
        // Writes the number as decimal text, for example 42 becomes the two bytes "42". This
        // differs from writeInt, which writes four binary bytes.
        this.buffer.writeDecimalLong(value.toLong())
        return this.emitCompleteSegments()
    }

    override fun write(source: ByteBuffer): Int {
        check(!this.closed) { "closed" }
        // Returns how many bytes were taken from source. The return value of emitCompleteSegments
        // is not needed here.
        val result = this.buffer.write(source)
        this.emitCompleteSegments()
        return result
    }

    override fun write(source: Buffer, byteCount: Long) {
        check(!this.closed) { "closed" }
        this.buffer.write(source, byteCount)
        this.emitCompleteSegments()
    }

    override fun flush() {
        check(!this.closed) { "closed" }
        // Writes every buffered byte, partial segment included, before flushing the underlying
        // sink.
        if (this.buffer.size > 0L) {
            this.sink.write(this.buffer, this.buffer.size)
        }

        this.sink.flush()
    }

    /**
     * Unlike flush, this hands over every buffered byte but does not call sink.flush.
     */
    override fun emit(): BufferedSink {
        check(!this.closed) { "closed" }
        val byteCount = this.buffer.size
        if (byteCount > 0L) {
            this.sink.write(this.buffer, byteCount)
        }

        return this
    }

    override fun emitCompleteSegments(): BufferedSink {
        check(!this.closed) { "closed" }
        val byteCount = this.buffer.completeSegmentByteCount()
        if (byteCount > 0L) {
            this.sink.write(this.buffer, byteCount)
        }

        return this
    }

    override fun writeAll(source: Source2): Long {
        var totalBytesRead = 0L

        while (true) {
            // Reads at most 8192 bytes per pass into the buffer and stops when source returns -1.
            // The returned total counts every byte read.
            val readCount = source.read(this.buffer, 8192L)
            if (readCount == -1L) {
                break
            }

            totalBytesRead += readCount
            this.emitCompleteSegments()
        }

        return totalBytesRead
    }

    override fun writeByte(b: Int): BufferedSink {
        check(!this.closed) { "closed" }
        this.buffer.writeByte(b)
        return this.emitCompleteSegments()
    }

    override fun writeShort(s: Int): BufferedSink {
        check(!this.closed) { "closed" }
        this.buffer.writeShort(s)
        return this.emitCompleteSegments()
    }

    override fun writeInt(i: Int): BufferedSink {
        check(!this.closed) { "closed" }
        this.buffer.writeInt(i)
        return this.emitCompleteSegments()
    }

    override fun timeout(): Timeout {
        return this.sink.timeout()
    }

    /**
     * Writes the remaining bytes, then closes sink even if that write failed. If both steps throw,
     * the first exception is the one rethrown.
     */
    override fun close() {
        if (!this.closed) {
            var thrown: Throwable? = null
            try {
                if (this.buffer.size > 0L) {
                    this.sink.write(this.buffer, this.buffer.size)
                }
            } catch (readCount: Throwable) {
                thrown = readCount
            }

            try {
                this.sink.close()
            } catch (e: Throwable) {
                if (thrown == null) {
                    thrown = e
                }
            }

            // Set before rethrowing, so a failed close still marks the sink as closed and a second
            // call does nothing.
            this.closed = true
            if (thrown != null) {
                throw thrown
            }
        }
    }

    override fun toString(): String {
        return "buffer(${this.sink})"
    }
}
