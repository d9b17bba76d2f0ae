/*
 * Coroutine that is also a DuplexChannel, forwarding send, receive, iteration, close and trySend
 * to the wrapped channel. Cancelling it cancels the delegate with the same exception and then the
 * coroutine itself, so both stop together.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package com.synevik.library

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine that forwards all channel operations to [delegate].
 */
open class DelegatingChannel<E>(
    context: CoroutineContext,
    protected val delegate: DuplexChannel<E>,
    isBuffered: Boolean,
    isOwned: Boolean
) : CoroutineBase<Unit>(context, isBuffered, isOwned), DuplexChannel<E> {

    /**
     * Returns this wrapper rather than the delegate, so callers still pass through the
     * cancellation overrides.
     */
    val channel: DuplexChannel<E>
        get() = this

    override fun cancel(cause: CancellationException?) {
        // A second cancel is ignored once the coroutine is cancelled.
        if (isCancelled) return
        // A null cause is replaced by a JobCancelledException that references this coroutine.
        cancelInternal(cause ?: JobCancelledException(cancellationExceptionMessage(), null, this))
    }

    override fun cancelInternal(cause: Throwable) {
        // The delegate is cancelled before the coroutine so pending channel operations see the
        // same exception.
        val exception = cause.toCancellationException()
        delegate.cancel(exception)
        cancelCoroutine(exception)
    }

    override suspend fun send(element: E) {
        return delegate.send(element)
    }

    override suspend fun receiveCatching(): ChannelOutcome<E> {
        return delegate.receiveCatching()
    }

    override fun iterator(): ChannelElementIterator<E> {
        return delegate.iterator()
    }

    override fun close(cause: Throwable?): Boolean {
        return delegate.close(cause)
    }

    override fun trySend(element: E): Any? {
        return delegate.trySend(element)
    }

    override fun isClosedForSend(): Boolean {
        return delegate.isClosedForSend()
    }
}
