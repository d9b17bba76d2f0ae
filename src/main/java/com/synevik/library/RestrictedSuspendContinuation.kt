package com.synevik.library

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Continuation whose completion must run in [EmptyCoroutineContext]; its own context is always empty.
 */
internal abstract class RestrictedSuspendContinuation(completion: Continuation<Any?>?) : kotlin.coroutines.jvm.internal.a(completion) {
    init {
        // A completion running in any other context is rejected at construction, so the failure
        // shows where the coroutine is created.
        require(completion === null || completion.context === EmptyCoroutineContext) {
            "Coroutines with restricted suspension must have EmptyCoroutineContext"
        }
    }
    /**
     * Reports an empty context whatever the completion carries, so nothing from the caller's
     * context is visible here.
     */
    override val context: CoroutineContext get() = EmptyCoroutineContext
}
