package com.synevik.library

/**
 * A handler told of a cancellation: invoking it hands the cause to [onCancellation]. Handlers that
 * override only invoke (the copies of kotlinx's CancelHandler subclasses) get it called from there.
 */
abstract class CompletionHandler : (Throwable?) -> kotlin.Unit {
    /**
     * A subclass whose invoke calls onCancellation must also override onCancellation, or the two
     * call each other without end.
     */
    open fun onCancellation(cause: Throwable?) = invoke(cause)
}
