package com.synevik.library

import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext

/**
 * A dispatcher that runs each block on [executor].
 */
class ExecutorBackedDispatcher(private val executor: Executor) : TaskDispatcher() {
    /**
     * The context is ignored. If the executor rejects the block, its exception reaches the caller.
     */
    override fun dispatch(context: CoroutineContext, block: Runnable) = executor.execute(block)

    override fun toString(): String = executor.toString()
}
