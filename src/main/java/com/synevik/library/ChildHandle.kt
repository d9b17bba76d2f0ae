package com.synevik.library

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job

/**
 * The link from a parent job to a child: the child reports its cancellation through it.
 */
interface ChildHandle : DisposableHandle {
    /**
     * Disposing the handle ends the link between parent and child.
     */
    val parent: Job?

    fun childCancelled(cause: Throwable): Boolean
}
