package com.synevik.library

/**
 * The context has no Job, so coroutines launched here have no parent and cannot be cancelled
 * through this scope.
 */
object EmptyScope : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = EmptyCoroutineContext
}
