/*
 * Starts a suspend function with a receiver: it creates the coroutine, applies the context's
 * interceptor, then resumes it with Unit.
 */
package com.synevik.library

import kotlin.Unit
import kotlin.coroutines.resume
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

internal fun <R, T> (suspend (R) -> T).startCoroutine(
    receiver: R,
    completion: Continuation<T>
) {
    createCoroutineUnintercepted(receiver, completion).intercepted().resume(Unit)
}
