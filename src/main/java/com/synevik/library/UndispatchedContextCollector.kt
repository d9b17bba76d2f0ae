package com.synevik.library

import kotlin.Unit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that emits values in a provided [context] by
 * using [withContextUndispatched].
 * Its [emit] function does not suspend if [collector] does not suspend.
 */
internal class UndispatchedContextCollector<T>(
    collector: FlowCollector<T>,
    private val context: CoroutineContext,
) : FlowCollector<T> {
    /**
     * Thread context elements are computed once per collector, not per emitted value.
     */
    private val updateState = ThreadContextSupport.threadContextElements(context)
    /**
     * The lambda is built once and reused, so emit allocates no new closure per value.
     */
    private val emitRef: suspend (T) -> Unit = { value: T -> collector.emit(value) }
    override suspend fun emit(value: T) = runInContextUndispatched(context, value, updateState, emitRef)
}
