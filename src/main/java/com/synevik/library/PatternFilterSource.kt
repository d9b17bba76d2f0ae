/*
 * Passes the delegate's bytes through while scanning for a fixed four-byte marker, keeping
 * lookahead in a private buffer that carries over between reads. After each marker, three
 * following bytes may be rewritten in place, keeping the first and replacing the next two.
 */
package com.synevik.library

import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.decodeHex
import java.io.IOException

class PatternFilterSource(delegate: Source2) : ForwardingSource(delegate) {

    private val buffer = Buffer()

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        ensureBuffered(byteCount)

        // An empty buffer after trying to fill byteCount means the delegate is exhausted, so -1
        // signals end of stream unless zero bytes were asked for.
        if (buffer.size == 0L) {
            return if (byteCount == 0L) {
                0
            } else {
                -1
            }
        }

        var result = 0L
        var markerPos: Long
        while (indexOfMarker(marker).also { markerPos = it } != -1L) {
            // Everything up to and including the marker is copied out, leaving the buffer at the
            // bytes after it.
            result += readFromBuffer(sink, markerPos + 4)

            // A frame delay whose low byte is below 2 is written out as 10
            if (ensureBuffered(5) && buffer.get(4) == 0x00.toByte() && buffer.get(1) < 2) {
                sink.writeByte(buffer.get(0).toInt())
                sink.writeByte(0x0A)
                sink.writeByte(0x00)
                buffer.skip(3)
            }
        }

        if (result < byteCount) {
            result += readFromBuffer(sink, byteCount - result)
        }

        return if (result != 0L) {
            result
        } else {
            -1
        }
    }

    @Throws(IOException::class)
    private fun indexOfMarker(pattern: ByteString): Long {
        var from = 0L
        var index: Long

        do {
            index = buffer.indexOf(pattern[0], from)
            if (index == -1L) {
                return -1L
            }
            // On a mismatch the search resumes one byte past the candidate.
            from = index + 1
        } while (!ensureBuffered(pattern.size.toLong()) || !buffer.rangeEquals(index, pattern))

        return index
    }

    private fun readFromBuffer(sink: Buffer, byteCount: Long): Long {
        return buffer.read(sink, byteCount).coerceAtLeast(0L)
    }

    @Throws(IOException::class)
    private fun ensureBuffered(byteCount: Long): Boolean {
        // Only one delegate read is made, so true means exactly the missing bytes arrived; a short
        // read keeps what came but returns false.
        if (buffer.size >= byteCount) return true
        val sourceBytesToRead = byteCount - buffer.size
        val bytesRead: Long = super.read(buffer, sourceBytesToRead)
        return bytesRead == sourceBytesToRead
    }

    companion object {
        @Deprecated("")
        private val marker: ByteString = "0021F904".decodeHex()
    }
}
