package com.synevik.library

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Wraps [continuation] so that each resume runs through [dispatcher].
 */
class DispatchedContinuation<T>(
    @JvmField val dispatcher: DispatcherBase,
    @JvmField val continuation: Continuation<T>
) : Continuation<T> {
    /**
     * Always null here, so the thread context update gets no state of its own.
     */
    @JvmField
    val threadState: Any? = null

    override val context: CoroutineContext get() = continuation.context

    override fun resumeWith(result: Result<T>) {
        // If no dispatch is needed, the continuation resumes on the calling thread at once;
        // otherwise the resume is handed to the dispatcher as a task.
        if (dispatcher.needsDispatch(context)) {
            dispatcher.dispatchTask(context) { continuation.resumeWith(result) }
        } else {
            continuation.resumeWith(result)
        }
    }

    /** Resumes on the current thread, inside the context's thread-local values. */
    fun resumeUndispatchedWith(result: Result<T>) {
        val oldValue = ThreadContextSupport.updateThreadContext(context, threadState)
        try {
            continuation.resumeWith(result)
        } finally {
            ThreadContextSupport.restoreThreadContext(context, oldValue)
        }
    }

    /** Nothing is held for reuse, so there is nothing to free. */
    fun release() {}

    override fun toString(): String = "DispatchedContinuation[$dispatcher, $continuation]"
}
