package com.synevik.library

import java.util.ArrayDeque
import kotlin.coroutines.CoroutineContext

/**
 * Runs blocks through [dispatcher] with at most [parallelism] of them at a time; the rest wait in
 * order.
 */
internal class ParallelismLimitedDispatcher(
    private val dispatcher: DispatcherBase,
    private val parallelism: Int
) : DispatcherBase() {
    private val queue = ArrayDeque<Runnable>()
    private var running = 0

    override fun dispatchTask(context: CoroutineContext, block: Runnable) {
        synchronized(queue) {
            queue.addLast(block)
            if (running >= parallelism) return
            running++
        }
        dispatcher.dispatchTask(context) { drain() }
    }

    private fun drain() {
        while (true) {
            val next = synchronized(queue) {
                queue.pollFirst() ?: run { running--; null }
            } ?: return
            next.run()
        }
    }
}

/** Refuses a parallelism below one. */
internal fun validateParallelism(parallelism: Int) =
    require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
