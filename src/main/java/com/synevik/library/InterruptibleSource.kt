package com.synevik.library

import kotlin.Unit
import kotlinx.coroutines.CancellableContinuation
import okio.Buffer
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger

/**
 * Source that interrupts the thread it was created on when the continuation is cancelled.
 * A cancellation that arrives during a read is carried out once the read returns.
 */
internal class InterruptibleSource(
        continuation: CancellableContinuation<*>,
        delegate: Source2
) : ForwardingSource(delegate), (Throwable?) -> Unit {

    /**
     * Starts RUNNING, so a cancellation before the first read is recorded as CANCELLED instead of
     * interrupting at once.
     */
    private val state = AtomicInteger(STATE_RUNNING)
    /**
     * Interrupts always go to the creating thread, not whichever thread calls read.
     */
    private val thread = Thread.currentThread()

    init {
        continuation.invokeOnCancellation(this)
        do {
            val state = state.get()
            when (state) {
                STATE_RUNNING -> {
                }
                STATE_CANCELLED, STATE_INTERRUPTING, STATE_INTERRUPTED -> {
                    break
                }
                else -> {
                    illegalState(state)
                }
            }
        } while (!this.state.compareAndSet(state, STATE_RUNNING))
    }

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        try {
            // Moves ALLOWED to RUNNING, so a cancellation during the read is deferred rather than
            // interrupting mid-read.
            setStateReading(false)
            return super.read(sink, byteCount)
        } finally {
            // This runs even when read throws, so a deferred cancellation still interrupts the
            // thread and the state leaves RUNNING.
            setStateReading(true)
        }
    }

    /**
     * Marks the start or the end of a read. A cancellation that came in meanwhile interrupts
     * the thread here.
     */
    private fun setStateReading(finished: Boolean) {
        do {
            val state = state.get()
            when (state) {
                STATE_ALLOWED, STATE_RUNNING -> {
                    val newState = if (finished) STATE_ALLOWED else STATE_RUNNING
                    if (this.state.compareAndSet(state, newState)) {
                        return // Updated. Can exit.
                    }
                    // Failed to atomically update -> perform next try
                }
                STATE_CANCELLED -> {
                    if (this.state.compareAndSet(state, STATE_INTERRUPTING)) {
                        // Other callers spin while the state is INTERRUPTING, so nobody clears the
                        // interrupted status before interrupt() has been delivered.
                        thread.interrupt()
                        this.state.set(STATE_INTERRUPTED)
                        return // Updated. Can exit.
                    }
                    // Failed to atomically update -> perform next try
                }
                STATE_INTERRUPTING -> {
                    // Spinning, waiting until interruption ends
                }
                STATE_INTERRUPTED -> {
                    // Clearing thread's interrupted status
                    Thread.interrupted()
                    return
                }
                else -> {
                    illegalState(state)
                }
            }
        } while (true)
    }

    /**
     * Marks the work as done, so that a later cancellation no longer interrupts the thread.
     */
    fun markResumed() {
        // After this, cancellations return without interrupting. Calling it while RUNNING, or a
        // second time after ACKNOWLEDGED, throws through illegalState.
        do {
            val state = state.get()
            when (state) {
                STATE_ALLOWED, STATE_CANCELLED -> {
                    if (this.state.compareAndSet(state, STATE_ACKNOWLEDGED)) {
                        return // Updated. Can exit.
                    }
                    // Failed to atomically update -> perform next try
                }
                STATE_INTERRUPTED -> {
                    // Clearing thread's interrupted status
                    Thread.interrupted()
                    return
                }
                STATE_INTERRUPTING -> {
                    // Spinning, waiting until interruption ends
                }
                else -> {
                    illegalState(state)
                }
            }
        } while (true)
    }

    /**
     * exception is ignored. ALLOWED interrupts at once, RUNNING defers to CANCELLED, and every
     * later state ignores the cancellation.
     */
    override fun invoke(exception: Throwable?) {
        do {
            val state = state.get()
            when (state) {
                STATE_ALLOWED -> {
                    if (this.state.compareAndSet(state, STATE_INTERRUPTING)) {
                        thread.interrupt()
                        this.state.set(STATE_INTERRUPTED)
                        return // Updated -> exit
                    }
                    // Failed to atomically update, we need a condition update
                }
                STATE_RUNNING -> {
                    if (this.state.compareAndSet(state, STATE_CANCELLED)) {
                        return // Updated -> exit
                    }
                    // Failed to atomically update, we need a condition update
                }
                STATE_ACKNOWLEDGED, STATE_CANCELLED, STATE_INTERRUPTED, STATE_INTERRUPTING -> {
                    return // We don't need to cancel. Exit.
                }
                else -> {
                    illegalState(state)
                }
            }
        } while (true)
    }

    /**
     * error throws IllegalStateException with the bad state value.
     */
    private fun illegalState(state: Int): Nothing {
        error("Illegal state: $state")
    }
}

/**
 * No read is in progress; a cancellation interrupts the thread at once.
 */
private const val STATE_ALLOWED = 0

/**
 * Initial state and the state during a read; a cancellation is deferred until the read ends.
 */
private const val STATE_RUNNING = 1

/**
 * The work was marked as done; a cancellation is ignored.
 */
private const val STATE_ACKNOWLEDGED = 2

/**
 * Cancelled during a read; the thread is interrupted once the read ends.
 */
private const val STATE_CANCELLED = 3

/**
 * The thread is being interrupted.
 */
private const val STATE_INTERRUPTING = 4

/**
 * The thread has been interrupted.
 */
private const val STATE_INTERRUPTED = 5
