package com.synevik.library

/**
 * The loop is bound to whichever thread calls this.
 */
public fun createEventLoop(): EventQueue = ThreadEventLoop(Thread.currentThread())

/**
 * With no current holder, reports Long.MAX_VALUE, meaning no pending event.
 */
public fun nextEventDelay(): Long = CallContextHolder.peek()?.nextEventTime() ?: Long.MAX_VALUE

/**
 * A per-thread loop of tasks. Tasks resumed without dispatch queue here while an unconfined run is
 * active, so nested resumes run one after another instead of deepening the stack.
 */
public abstract class EventLoop {
    private var useCount = 0L
    private val unconfinedQueue = java.util.ArrayDeque<Runnable>()

    /** True while some caller runs unconfined tasks on this loop. */
    public val isUnconfinedLoopActive: Boolean get() = useCount >= delta(unconfined = true)

    /** 0 when a queued task is ready now, else Long.MAX_VALUE. */
    public open fun nextEventTime(): Long = if (unconfinedQueue.isEmpty()) Long.MAX_VALUE else 0L

    public fun dispatchUnconfined(task: Runnable) {
        unconfinedQueue.addLast(task)
    }

    /** Runs the oldest queued task; false when there was none. */
    public fun processUnconfinedEvent(): Boolean {
        val task = unconfinedQueue.pollFirst() ?: return false
        task.run()
        return true
    }

    public fun incrementUseCount(unconfined: Boolean = false) {
        useCount += delta(unconfined)
    }

    public fun decrementUseCount(unconfined: Boolean = false) {
        useCount -= delta(unconfined)
    }

    private fun delta(unconfined: Boolean): Long = if (unconfined) 1L shl 32 else 1L
}
