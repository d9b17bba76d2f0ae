package com.synevik.library

import kotlin.Unit
import kotlin.coroutines.Continuation

public enum class CoroutineStart {
    /**
     * Default – schedule the execution of the coroutine body immediately.
     */
    DEFAULT,

    /**
     * Lazily – start coroutine execution only when it is needed.
     */
    LAZY,

    /**
     * Atomically – schedule the execution of the coroutine body immediately.
     */
    ATOMIC,

    /**
     * Undispatched – start the coroutine body without dispatching it.
     */
    UNDISPATCHED;

    /**
     * Starts the block with the given receiver and completion according to this start mode.
     */
    public operator fun <R, T> invoke(
        block: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>
    ): Unit = when (this) {
        // The start can be cancelled before the body runs.
        DEFAULT -> block.startCoroutineCancellable(receiver, completion)
        // The body always starts running, even if cancelled first.
        ATOMIC -> block.startCoroutine(receiver, completion)
        // Runs on the current thread until its first suspension.
        UNDISPATCHED -> block.startCoroutineUndispatched(receiver, completion)
        // Nothing starts here; the caller has to start it later.
        LAZY -> {} // will start lazily
    }

    val isLazy: Boolean get() = this === LAZY
}
