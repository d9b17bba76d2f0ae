package com.synevik.library

import kotlin.coroutines.Continuation

/**
 * A continuation that runs the handlers registered for its cancellation.
 */
interface CancellableContinuation4<in T> : Continuation<T> {
    fun callCancelHandler(handler: BaseModel, cause: Throwable?)

    /**
     * Unlike in callCancelHandler, cause here is never null.
     */
    fun callOnCancellationHandler(onCancellation: (cause: Throwable) -> kotlin.Unit, cause: Throwable)
}
