/*
 * Keeps at most one pending element, with stateValue guarded by a single ReentrantLock. A send
 * first tries to hand its element to a receiver taken from the queue. Only when no receiver
 * accepts does it overwrite the stored value, and any displaced element goes to
 * onUndeliveredElement. Polling removes the stored value, and cancellation clears it the same way.
 */
package com.synevik.library

import java.util.concurrent.locks.ReentrantLock
import kotlin.Unit
import kotlin.concurrent.withLock

@Suppress("UNCHECKED_CAST")
internal open class ConflatedChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?
) : AbstractChannel<E>(onUndeliveredElement) {

    private val lock = ReentrantLock()

    /**
     * Holds EMPTY when nothing is buffered, otherwise the latest element, and is read and written
     * only under lock.
     */
    private var stateValue: Any? = EMPTY

    final override fun isBufferAlwaysEmpty(): Boolean = false
    final override fun isBufferEmpty(): Boolean = lock.withLock { stateValue === EMPTY }
    final override fun isBufferAlwaysFull(): Boolean = false
    final override fun isBufferFull(): Boolean = false

    /**
     * Call under lock: it reports a non-EMPTY old value to the handler and returns the handler's
     * failure rather than throwing, so the new value is stored either way.
     */
    private fun swapState(newValue: Any?): UndeliveredElementException? {
        val value = stateValue
        var exception: UndeliveredElementException? = null
        if (value !== EMPTY) onUndeliveredElement?.let { exception = callHandlerCatching(it, value as E) }
        stateValue = newValue
        return exception
    }

    override fun enqueueReceive(receive: Receive<E>): Boolean {
        return lock.withLock { super.enqueueReceive(receive) }
    }

    override fun onCancelIdempotent(wasClosed: Boolean) {
        // The element is cleared under the lock, but super runs before any handler exception is
        // thrown, so cancellation still completes.
        val exception = lock.withLock { swapState(EMPTY) }
        super.onCancelIdempotent(wasClosed)
        exception?.let { throw it }
    }

    override fun pollInternal(): Any? {
        return lock.withLock {
            val state = stateValue
            if (state === EMPTY) closedOrNull() ?: NULL_VALUE
            else {
                stateValue = EMPTY
                state
            }
        }
    }

    override fun describe(): String = "(value=${lock.withLock { stateValue }})"

    override fun offerInternal(element: E): Any {
        var result: Send<E>? = null
        lock.withLock {
            closedOrNull()?.let { return it }
            // A receiver is sought only when nothing is buffered, and a receiver whose tryOffer
            // returns null is skipped for the next one.
            if (stateValue === EMPTY) {
                while (true) {
                    val receive = takeFirstSender() ?: break
                    if (receive is Closed<*>) return receive
                    val token = receive.tryOffer(element, null)
                    if (token != null) {
                        result = receive
                        break
                    }
                }
            }

            if (result == null) {
                swapState(element)?.let { throw it }
                return OFFER_SUCCESS
            }
        }
        val send = result!!
        send.completeResume(element)
        return send.offerResult
    }
}
