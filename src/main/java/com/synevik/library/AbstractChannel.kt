package com.synevik.library

/** The buffer holds no element. */
@JvmField
internal val EMPTY = Symbol("EMPTY")

/** A poll found no element. */
@JvmField
internal val NULL_VALUE = Symbol("NULL_VALUE")

/** An offered element was taken. */
@JvmField
internal val OFFER_SUCCESS = Symbol("OFFER_SUCCESS")

/**
 * Base of the channel copies: receivers that wait for an element queue here until a send hands one
 * over; once closed, the [Closed] token answers in their place. Subclasses keep the buffer.
 */
internal abstract class AbstractChannel<E>(
    @JvmField protected val onUndeliveredElement: ((E) -> kotlin.Unit)?
) {
    // Waiting receivers in arrival order; takeFirstSender serves the oldest first. ArrayDeque is
    // not thread-safe, so callers must serialize access.
    private val receivers = java.util.ArrayDeque<Send<E>>()
    // While non-null, enqueueReceive refuses new receivers and takeFirstSender returns it once the
    // queue is empty.
    private var closed: Closed<E>? = null

    protected abstract fun isBufferAlwaysEmpty(): Boolean
    protected abstract fun isBufferEmpty(): Boolean
    protected abstract fun isBufferAlwaysFull(): Boolean
    protected abstract fun isBufferFull(): Boolean

    /** Takes the next buffered element, [NULL_VALUE] when there is none, or the [Closed] token. */
    protected abstract fun pollInternal(): Any?

    /** Hands [element] to a waiting receiver or buffers it; [OFFER_SUCCESS] or the [Closed] token. */
    protected abstract fun offerInternal(element: E): Any

    protected abstract fun describe(): String

    /** Queues a waiting receiver; false once the channel is closed. */
    protected open fun enqueueReceive(receive: Receive<E>): Boolean {
        if (closed != null) return false
        receivers.addLast(receive)
        return true
    }

    /** Runs once when the channel is cancelled: the waiting receivers are dropped. */
    protected open fun onCancelIdempotent(wasClosed: Boolean) {
        // Only the queue is cleared; the closed token keeps its value.
        receivers.clear()
    }

    protected fun closedOrNull(): Closed<E>? = closed

    /** The first waiting receiver, else the [Closed] token, else null. */
    protected fun takeFirstSender(): Send<E>? = receivers.pollFirst() ?: closed

    // Simple name, "@", identity hash, then describe() with no separator, so describe() brings its
    // own leading space or brackets.
    override fun toString(): String = "${getSimpleNameOf()}@${identityHashOf()}${describe()}"
}
