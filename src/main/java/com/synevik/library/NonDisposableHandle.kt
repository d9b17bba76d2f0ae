package com.synevik.library

/**
 * Every operation is a no-op: disposing does nothing and childCancelled-style calls return false.
 */
internal object NonDisposableHandle : DisposableHandle, ChildHandle {

    override fun a() {}

    override fun d(cause: Throwable?): Boolean = false

    override val parent: Job?
        get() = null

    override fun toString(): String = "NonDisposableHandle"

}
