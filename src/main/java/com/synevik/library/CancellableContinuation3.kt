/*
 * Declares a Continuation that can be cancelled, checked for activity and resumed through
 * try-style methods that return a token, some of which also take a callback for cancellation.
 */
package com.synevik.library

import kotlin.Unit
import kotlin.coroutines.Continuation

/**
 * The in variance lets a continuation of a supertype stand where one of a subtype is expected.
 */
public interface CancellableContinuation3<in T> : Continuation<T> {
    public val isActive: Boolean

    public fun cancel(cause: Throwable?): Boolean

    public fun tryResume(value: T, idempotent: Any? = null): Any?

    public fun resumeWith(value: T, onCancellation: ((cause: Throwable) -> Unit)?)

    public fun tryResumeWithException(exception: Throwable): Any?

    public fun tryResumeAndCancel(
        value: T,
        idempotent: Any?,
        onCancellation: (cause: Throwable) -> Unit
    ): Any?

    public fun invokeOnCancellation(handler: (cause: Throwable) -> Unit)

    public fun resumeUndispatched(dispatcher: DispatcherBase, value: T)

    /**
     * Completes a resume started by one of the try-resume methods, using the token it returned.
     */
    public fun completeResume(token: Any)
}
