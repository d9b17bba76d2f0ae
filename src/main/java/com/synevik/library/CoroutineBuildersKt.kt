/*
 * Coroutine builders shaped like async, launch and withContext but built on this package's
 * coroutine classes. async and launch merge the given context into the scope's context, pick a
 * lazy coroutine class when start.isLazy and an active one otherwise, start it with block and
 * return it. withContextSafe merges the caller's context with the given one and takes one of three
 * paths, depending on whether the result is identical to the caller's context, keeps its
 * dispatcher, or changes it.
 */
package com.synevik.library

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

fun <T> async(scope: CoroutineScope, context: CoroutineContext = EmptyCoroutineContext, start: CoroutineStart = CoroutineStart.DEFAULT, block: suspend CoroutineScope.() -> T): SuspendProvider<T> {
    val newContext = scope.newCoroutineContext(context)
    // The lazy variant receives the block when it is built; the eager one is created already
    // active.
    val coroutine = if (start.isLazy) LazyAsyncCoroutine(
        newContext,
        block
    ) else AsyncCoroutine<T>(newContext, active = true)
    coroutine.start(start, coroutine, block)
    return coroutine
}

fun launch(scope: CoroutineScope, context: CoroutineContext = EmptyCoroutineContext, start: CoroutineStart = CoroutineStart.DEFAULT, block: suspend CoroutineScope.() -> Unit): Job {
    val newContext = scope.newCoroutineContext(context)
    val coroutine = if (start.isLazy) LazyLaunchCoroutine(
        newContext,
        block
    ) else CoroutineBase(newContext, active = true)
    coroutine.start(start, coroutine, block)
    return coroutine
}

suspend fun <T> withContextSafe(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T {
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        val oldContext = uCont.context
        val newContext = oldContext.plusContext(context)
        // Cancellation of the merged context is checked before any of the three paths runs.
        ContextHelper.ensureActive(newContext)
        // Nothing changed, so the block runs straight in the caller's frame with no dispatch.
        if (newContext === oldContext) {
            val coroutine = ScopedCoroutine(newContext, uCont)
            coroutine.startUndispatchedOrReturn(coroutine, block)
        } else if (newContext[ContinuationInterceptor] == oldContext[ContinuationInterceptor]) {
            // Same dispatcher: run undispatched with the new context's thread state
            val coroutine = UndispatchedScopedCoroutine(newContext, uCont)
            // Puts the new context's thread-local elements in place for the undispatched run; the
            // finally block restores the old values even if the block throws or suspends.
            val oldValue = updateThreadContext(newContext, null)
            try {
                coroutine.startUndispatchedOrReturn(coroutine, block)
            } finally {
                restoreThreadContext(newContext, oldValue)
            }
        } else {
            // With a different dispatcher the block is started cancellably on it. getResult
            // returns either the value or the suspension marker, and
            // suspendCoroutineUninterceptedOrReturn passes that marker on so the caller suspends.
            val coroutine = DispatchedScopedCoroutine(newContext, uCont)
            block.startCoroutineCancellable(coroutine, coroutine)
            coroutine.getResult()
        }
    }
}
