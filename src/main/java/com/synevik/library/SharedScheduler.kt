package com.synevik.library

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * The scheduler shared by the background dispatchers: blocking tasks run on the IO pool.
 */
internal object SharedScheduler {
    fun dispatchTask(block: Runnable, taskContext: Int, tailDispatch: Boolean) {
        // Runs the block on the IO pool, with no coroutine context of its own.
        Dispatchers.IO.dispatch(EmptyCoroutineContext, block)
    }
}
