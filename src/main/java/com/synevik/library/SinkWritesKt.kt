/*
 * Copies bytes into the sink's writable segments in chunks and takes a new segment whenever the
 * current one has no room for the rest. afterHeadWrite runs in finally, so it still runs when a
 * copy throws.
 */
package com.synevik.library

import kotlin.math.min

fun BufferedSink2.writeFully(src: ByteString, byteCount: Int = src.writePosition - src.readPosition) {
    var remainingByteCount = byteCount
    var s = writableSegment(1, null)
    try {
        do {
            // Copies the smaller of the bytes left and the room in the segment: with 5000 left and
            // 3000 room, 3000 go now and a new segment takes 2000.
            val toCopy = min(remainingByteCount, s.limit - s.pos)
            copyFromBuffer(s, src, toCopy)
            remainingByteCount -= toCopy
            if (remainingByteCount > 0) {
                s = writableSegment(1, s)
            }
        } while (remainingByteCount > 0)
    } finally {
        afterHeadWrite()
    }
}

fun BufferedSink2.writeBytes(src: ByteArray, offset: Int = 0, byteCount: Int = src.size - offset) {
    var currentOffset = offset
    var remainingByteCount = byteCount
    var s = writableSegment(1, null)
    try {
        // Because this is a do-while loop, a byteCount of zero still makes one zero-length copy.
        do {
            val toCopy = min(remainingByteCount, s.limit - s.pos)
            copyFromArray(s, src, currentOffset, toCopy)
            // Advancing the offset makes the next chunk start right after the bytes already
            // copied.
            currentOffset += toCopy
            remainingByteCount -= toCopy
            if (remainingByteCount > 0) {
                s = writableSegment(1, s)
            }
        } while (remainingByteCount > 0)
    } finally {
        afterHeadWrite()
    }
}
