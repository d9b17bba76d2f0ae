/*
 * Connects an owner to the inherited job, forwarding cancellation between them.
 */
package com.synevik.library

internal class ChildJobHandler(
    @JvmField val owner: JobSupport
) : BaseScreenModel(), ChildHandle {
    /**
     * The cause is not passed on; the owner learns only which job ended.
     */
    override fun invoke(cause: Throwable) {
        owner.childJobCancelled(job)
    }

    override fun childCancelled(cause: Throwable): Boolean = job.childCancelled(cause)

    /**
     * The parent is the inherited job, not the owner.
     */
    override val parent: Job
        get() = job
}
