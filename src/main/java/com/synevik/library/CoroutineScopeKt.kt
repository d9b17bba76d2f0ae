/*
 * Helpers to create, cancel and run coroutine scopes. createScope adds a SupervisorJob only when
 * the context has no Job, so one failing child does not cancel its siblings. Both cancel functions
 * throw IllegalStateException when the scope has no Job.
 */
package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope

public fun createScope(context: CoroutineContext): CoroutineScope =
    CoroutineScope(if (context[Job] != null) context else context + SupervisorJob())

/** Cancels the job of this [CoroutineScope] with the given [cause]; fails if the scope has no job. */
public fun CoroutineScope.cancelScope(cause: CancellationException? = null) {
    val job = coroutineContext[Job]
        ?: error("Scope cannot be cancelled because it does not have a job: $this")
    job.cancel(cause)
}

public fun CoroutineScope.cancelWithMessage(message: String, cause: Throwable) {
    // Without a Job, error() throws IllegalStateException naming the scope.
    val job = coroutineContext[Job]
        ?: error("Scope cannot be cancelled because it does not have a job: $this")
    val exception = CancellationException(message)
    // initCause attaches the original throwable, so it appears as the cause of the cancellation.
    exception.initCause(cause)
    job.cancel(exception)
}

/**
 * Suspends until the block and every coroutine it started have finished.
 */
public suspend fun <R> runScoped(block: suspend CoroutineScope.() -> R): R =
    coroutineScope(block)
