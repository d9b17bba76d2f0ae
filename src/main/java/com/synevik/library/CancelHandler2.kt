package com.synevik.library

/**
 * Ignores the cause, so every call runs disposable, including a null cause.
 */
class CancelHandler2(
    private val disposable: VoidAction
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = disposable.run()
}
