/*
 * Job that is active from creation and attaches to an optional parent. It completes through
 * makeCompleting. It declines every child cancellation.
 */
package com.synevik.library

internal open class SupervisorJobImpl(parent: Job?) : JobSupport(active = true), CompletableJob {
    init {
        initParentJob(parent)
    }

    /**
     * This initializer runs after the init block above, so parentHandle is already set when the
     * chain is walked. The result is fixed for the job's lifetime.
     */
    override val handlesException: Boolean = parentHandlesExceptions()

    // Walks up the parent chain until a job that handles exceptions is found
    private fun parentHandlesExceptions(): Boolean {
        var current = (parentHandle as? ChildJobHandler)?.job ?: return false

        while (true) {
            if (current.handlesException) return true
            current = (current.parentHandle as? ChildJobHandler)?.job ?: return false
        }
    }

    override fun complete(): Boolean = makeCompleting(Unit)

    override fun completeExceptionally(exception: Throwable): Boolean = makeCompleting(CompletedExceptionally(exception))

    override val onCancelComplete: Boolean
        get() = true

    /**
     * Returning false for every cause means a failing child's cause is never taken on by this job.
     */
    override fun childCancelled(cause: Throwable): Boolean = false
}
