package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

// Calls block with value in the given context without dispatching, keeping the thread context installed meanwhile.
internal suspend fun <T, V> runInContextUndispatched(
    context: CoroutineContext,
    value: V,
    threadState: Any? = ThreadContextSupport.threadContextElements(context),
    block: suspend (V) -> T,
): T = suspendCoroutineUninterceptedOrReturn { continuation ->
    val previousState = ThreadContextSupport.updateThreadContext(context, threadState)
    // Restoring in finally puts the previous thread state back even when block throws or suspends.
    try {
        block.startCoroutineUninterceptedOrReturn(value, ContextContinuation(continuation, context))
    } finally {
        ThreadContextSupport.restoreThreadContext(context, previousState)
    }
}

// Collectors that ignore the emitting context are returned as they are.
private fun <T> FlowCollector<T>.ensureContext(context: CoroutineContext): FlowCollector<T> =
    if (this is ChannelFlowType || this is SharedFlowType) this
    else UndispatchedContextCollector(this, context)
