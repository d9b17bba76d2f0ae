@file:OptIn(InternalCoroutinesApi::class)

package com.synevik.library

import kotlin.coroutines.Continuation
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Starts the block through the completion's dispatcher; a cancellation before it runs skips it.
 */
internal fun <R, T> (suspend R.() -> T).startCoroutineCancellable(receiver: R, completion: Continuation<T>) =
    kotlinx.coroutines.CoroutineStart.DEFAULT(this, receiver, completion)

/**
 * Runs the block on the current thread until its first suspension.
 */
internal fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(receiver: R, completion: Continuation<T>) =
    kotlinx.coroutines.CoroutineStart.UNDISPATCHED(this, receiver, completion)
