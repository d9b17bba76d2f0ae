/*
 * Small helpers that create, cancel and check coroutine Jobs, mostly taken from a
 * CoroutineContext.
 */
package com.synevik.library

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

internal fun wrapJob(parent: Job? = null): Subscription2 = SupervisorJobImpl(parent)

/**
 * Does nothing when the context holds no Job.
 */
internal fun CoroutineContext.cancelJob(cause: CancellationException? = null) {
	this[Job]?.cancel(cause)
}

internal fun cancelJobWithMessage(job: Job, message: String, cause: Throwable) {
	job.cancel(createCancellationException(message, cause))
}

internal fun CoroutineContext.cancelJobFromContext() {
	this[Job]?.cancelChildJobs()
}

@OptIn(InternalCoroutinesApi::class)
internal fun Job.ensureActive() {
	// Throws the job's own cancellation exception once the job is no longer active.
	if (!this.isActive) throw this.getCancellationException()
}

/**
 * Unlike the helpers above, this fails with IllegalStateException when no Job is present.
 */
internal fun CoroutineContext.requireJob(): Job = this[Job] ?: error("Current context doesn't contain Job in it: $this")
