package com.synevik.library

internal class DisposeOnCancel(
    private val handle: DisposableHandle
) : CancelHandler() {
    /**
     * Cancellation with any cause, including null, disposes the handle.
     */
    override fun invoke(cause: Throwable?) = handle.dispose()
    override fun toString(): String = "DisposeOnCancel[$handle]"
}
