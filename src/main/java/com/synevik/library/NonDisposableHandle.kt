/*
 * A handle that does nothing: disposing has no effect, it has no parent job, and it always refuses
 * child cancellation.
 */
package com.synevik.library

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job

internal object NonDisposableHandle : DisposableHandle, ChildHandle {

    override fun dispose() {}

    override fun childCancelled(cause: Throwable): Boolean = false

    override val parent: Job?
        get() = null

    override fun toString(): String = "NonDisposableHandle"

}
