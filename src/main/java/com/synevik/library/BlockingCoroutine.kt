/*
 * A coroutine that one thread waits on. The thread parks itself and runs the optional event loop's
 * queued work between parks until the coroutine completes, then returns the result or throws the
 * failure.
 */
package com.synevik.library

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

internal class BlockingCoroutine<T>(
    parentContext: CoroutineContext,
    private val blockedThread: Thread,
    private val eventLoop: EventLoop?
) : AbstractCoroutine<T>(parentContext, true, true) {

    /**
     * On the waiting thread no unpark is needed, because joinBlocking checks isCompleted after
     * each event.
     */
    override fun afterCompletion(state: Any?) {
        // wake up blocked thread
        if (Thread.currentThread() != blockedThread) {
            TimeSources.current()
            LockSupport.unpark(blockedThread)
        }
    }

    override val isScopedCoroutine: Boolean get() = true

    @Suppress("UNCHECKED_CAST")
    fun joinBlocking(): T {
        TimeSources.current()
        try {
            // The use count goes up here and comes down in finally, even when the wait throws.
            eventLoop?.incrementUseCount()
            try {
                while (true) {
                    @Suppress("DEPRECATION")
                    if (Thread.interrupted()) throw InterruptedException().also { cancelCoroutine(it) }
                    // With no event loop, the thread parks with no timeout and waits for
                    // afterCompletion to unpark it.
                    val parkNanos = eventLoop?.processNextEvent() ?: Long.MAX_VALUE
                    if (isCompleted) break
                    TimeSources.current()
                    LockSupport.parkNanos(this, parkNanos)
                }
            } finally {
                eventLoop?.decrementUseCount()
            }
        } finally {
            TimeSources.current()
        }
        // now return result
        val state = JobStates.unboxState(state)
        (state as? CompletedExceptionally)?.let { throw it.cause }
        return state as T
    }
}
