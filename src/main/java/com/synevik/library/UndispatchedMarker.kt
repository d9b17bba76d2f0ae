package com.synevik.library

import kotlin.coroutines.CoroutineContext

/**
 * Present in a context whose coroutine was started undispatched in another context.
 */
internal object UndispatchedMarker : CoroutineContext.Element, CoroutineContext.Key<UndispatchedMarker> {
    /**
     * The object is its own key, so context[UndispatchedMarker] finds it.
     */
    override val key: CoroutineContext.Key<*> get() = this
}
