/*
 * Hands each coroutine block to SharedScheduler under TaskContexts.blocking and ignores the
 * coroutine context; dispatch and dispatchYield differ only in the true or false last argument.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package com.synevik.library

import kotlin.coroutines.CoroutineContext

private object BackgroundDispatcher : TaskDispatcher() {

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        SharedScheduler.dispatchTask(block, TaskContexts.blocking, true)
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        SharedScheduler.dispatchTask(block, TaskContexts.blocking, false)
    }
}
