/*
 * Extensions that attach cancellation handlers, and a factory that gives a cancellable handle for
 * a continuation.
 */
package com.synevik.library

import kotlin.coroutines.Continuation

inline fun ContinuationHandle<*>.disposeOnCancel(handle: VoidAction) =
    invokeOnCancellation(DisposeOnCancel(handle))

/**
 * A DispatchedContinuation's reusable handle is returned when canBeReused allows it; otherwise a
 * new handle is made, with mode 2 for dispatched continuations and mode 1 for all others.
 */
fun <T> cancellableContinuationOf(delegate: Continuation<T>): ContinuationHandleImpl<T> {
    if (delegate !is DispatchedContinuation<*>) {
        return ContinuationHandleImpl(delegate, 1)
    }
    // Reuse the dispatched continuation's handle when it allows it
    return (delegate as DispatchedContinuation<T>).reusableContinuation()
        ?.takeIf { it.canBeReused() }
        ?: ContinuationHandleImpl(delegate, 2)
}

inline fun ContinuationHandle<*>.removeNodeOnCancel(node: kotlinx.coroutines.internal.b) =
    invokeOnCancellation(RemoveOnCancel(node))
