/*
 * Wraps a Payload in a new channel filled by a GlobalScope writer coroutine in the given context,
 * which copies the source through a borrowed pool buffer. After each chunk the listener gets the
 * running byte total and the content length, or -1 when that length is unknown.
 */
package com.synevik.library

import io.ktor.utils.io.readAvailable
import kotlin.Unit
import io.ktor.utils.io.writer
import kotlinx.coroutines.GlobalScope
import kotlin.coroutines.CoroutineContext

fun Payload.observable(
    context: CoroutineContext,
    contentLength: Long?,
    listener: suspend (bytesSentTotal: Long, contentLength: Long) -> Unit
): Payload {
    return GlobalScope.writer(context, autoFlush = true) {
        val pool = buffers
        val byteBuffer = pool.borrow()
        var bytesSentTotal = 0L
        val totalSize = contentLength ?: -1L

        try {
            while (!this@observable.isClosedForRead) {
                val read = this@observable.readAvailable(byteBuffer)
                channel.writeFully(byteBuffer, 0, read)

                bytesSentTotal += read
                listener(bytesSentTotal, totalSize)
            }

            val cause = this@observable.closedCause
            // Passing the source's close cause on means a failed source also fails readers of the
            // returned channel.
            channel.close(cause = cause)

            if (cause == null && bytesSentTotal == 0L) {
                // If it is an empty channel, we need notify listener about this.
                listener(bytesSentTotal, totalSize)
            }
        } finally {
            // The finally block returns the buffer to the pool even when copying fails or is
            // cancelled.
            pool.recycle(byteBuffer)
        }
    }.channel
}
