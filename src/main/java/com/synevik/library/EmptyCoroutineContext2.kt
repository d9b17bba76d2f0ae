/*
 * Defines a coroutine context element that serves as its own lookup key.
 */
package com.synevik.library

import kotlin.coroutines.CoroutineContext

private object EmptyCoroutineContext2 : CoroutineContext.Element,
    CoroutineContext.Key<EmptyCoroutineContext2> {
    override val key: CoroutineContext.Key<*>
        get() = this
}
