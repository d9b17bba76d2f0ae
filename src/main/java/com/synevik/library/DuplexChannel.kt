package com.synevik.library

import java.util.concurrent.CancellationException

/**
 * A channel that is sent to and received from.
 */
interface DuplexChannel<E> {
    fun cancel(cause: CancellationException?)

    suspend fun send(element: E)

    suspend fun receiveCatching(): ChannelOutcome<E>

    fun iterator(): ChannelElementIterator<E>

    fun close(cause: Throwable?): Boolean

    /**
     * Does not suspend, unlike send. Its result type leaves the check for success to the caller.
     */
    fun trySend(element: E): Any?

    fun isClosedForSend(): Boolean
}
