package com.synevik.library

/**
 * A handler told of a cancellation: invoking it hands the cause to [onCancellation].
 */
abstract class CompletionHandler : (Throwable?) -> kotlin.Unit {
    abstract fun onCancellation(cause: Throwable?)
}
