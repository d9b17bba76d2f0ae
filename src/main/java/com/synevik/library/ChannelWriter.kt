/*
 * Declares a writer that sends data and control frames, byte buffers and array slices, and also
 * offers flush and a close reporting success.
 */
package com.synevik.library

import java.nio.ByteBuffer

public interface ChannelWriter {
    public suspend fun writeData(frame: DataFrame)
    public suspend fun writeControl(frame: ControlFrame)
    public val isClosedForWrite: Boolean
    public fun flush()
    public fun close(cause: Throwable?): Boolean
    public suspend fun write(buffer: ByteBuffer)
    public suspend fun writeBytes(bytes: ByteArray, offset: Int, length: Int)
}
