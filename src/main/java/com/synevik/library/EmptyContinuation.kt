/*
 * A continuation that drops every result it is resumed with and reports EmptyCoroutineContext as
 * its context.
 */
package com.synevik.library

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

private object EmptyContinuation : Continuation<Any?> {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
    }
}
