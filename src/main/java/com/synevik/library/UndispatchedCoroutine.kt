package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * A coroutine frame running undispatched in another context: it keeps the thread context to put
 * back when it completes.
 */
abstract class UndispatchedCoroutine<T> : CoroutineStackFrame {
    /**
     * A ThreadLocal, so each thread keeps its own saved context and old value.
     */
    private val threadStateToRecover = ThreadLocal<Pair<CoroutineContext, Any?>>()

    fun saveThreadContext(context: CoroutineContext, oldValue: Any?) {
        threadStateToRecover.set(context to oldValue)
    }

    /** Forgets the saved state; true when there was none, so the caller restores it itself. */
    fun clearThreadContext(): Boolean {
        // Read before remove, since get() gives null after it. When nothing was saved, this
        // returns true.
        val saved = threadStateToRecover.get() != null
        threadStateToRecover.remove()
        return !saved
    }
}
