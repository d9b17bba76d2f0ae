package com.synevik.library

/**
 * The dispatched-task copy goes by the name CancellableContinuation.
 */
internal typealias DispatchedTask<T> = CancellableContinuation<T>
