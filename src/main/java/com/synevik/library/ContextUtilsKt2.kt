package com.synevik.library

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Merges context2 into context1. A copyable element whose key is in both is merged via
 * mergeForChild. Otherwise it is copied for the child when preserveElements is set, and kept as is
 * when it is not.
 */
private fun mergeContexts(context1: CoroutineContext, context2: CoroutineContext, preserveElements: Boolean): CoroutineContext {
    val context1HasCopyable = context1.hasCopyableElements()
    val context2HasCopyable = context2.hasCopyableElements()
    if (!context1HasCopyable && !context2HasCopyable)
        return context1 + context2 // no copyable elements, directly add them
    // slow path -- proceed with full merge of combined contexts
    // holds what is left of context2 once its matching copyable elements are merged
    var combined = context2
    val result = context1.fold<CoroutineContext>(EmptyCoroutineContext) { acc, element ->
        when {
            element !is CopyableThreadContextElement<*> -> acc + element // add non-copyable elements
            else -> { // copyable -- needs work...
                // remove matching context2 elements to make 'composed' part of the result
                val removed = combined[element.key]
                if (removed == null)
                    acc + if (preserveElements) element.copyForChild() else element
                else {
                    // Dropping the key keeps the merged element from being added a second time by
                    // result + combined.
                    combined = combined.minusKey(element.key)
                    acc + element.mergeForChild(removed)
                }
            }
        }
    }
    if (context2HasCopyable) {
        // Leftover copyable elements of context2 are always copied for the child, whatever
        // preserveElements says.
        combined = combined.fold(EmptyCoroutineContext, CopyElementsReducer) // process the rest of copyable elements
    }
    // combined is added last, so on a key clash its elements replace those in result.
    return result + combined
}

private fun CoroutineContext.hasCopyableElements(): Boolean =
    fold(false, HasCopyableReducer)

/*
 * Adds [addedContext] to this context, merging copyable elements when [addedContext] has any.
 */
public fun CoroutineContext.combineWith(addedContext: CoroutineContext): CoroutineContext {
    // Fast path: with nothing copyable in addedContext, a plain plus is used. When there is
    // something copyable, the false flag keeps this context's unmatched copyable elements
    // uncopied.
    if (!addedContext.hasCopyableElements()) return this + addedContext
    return mergeContexts(this, addedContext, false)
}

/*
 * Creates context for the new coroutine. It installs [Dispatchers.Default] when no other dispatcher nor
 * [ContinuationInterceptor] is specified.
 */
public fun CoroutineScope.newCoroutineContext(addedContext: CoroutineContext): CoroutineContext {
    val combined = mergeContexts(coroutineContext, addedContext, true)
    // The identity check skips the plus when the context is exactly Dispatchers.Default; any other
    // context with no interceptor gets Default added.
    return if (combined !== Dispatchers.Default && combined[ContinuationInterceptor] == null)
        combined + Dispatchers.Default else combined
}

/**
 * Walks up the caller frames and returns the first [UndispatchedCoroutine], or `null` when
 * a [DispatchedCoroutine] or the end of the chain comes first.
 */
public fun CoroutineStackFrame.findStackFrame(): UndispatchedCoroutine<*>? {
    // The starting frame is only tested for DispatchedCoroutine, never returned itself, because
    // the loop steps to callerFrame before the Undispatched check.
    var frame: CoroutineStackFrame = this
    while (true) {
        if (frame is DispatchedCoroutine<*>) return null
        frame = frame.callerFrame ?: return null
        if (frame is UndispatchedCoroutine<*>) return frame
    }
}

/**
 * Saves [context] and [oldValue] in the undispatched completion of this continuation, if any.
 */
public fun Continuation<*>.updateUndispatchedCompletion(
    context: CoroutineContext,
    oldValue: Any?
): UndispatchedCoroutine<*>? {
    if (this !is CoroutineStackFrame) return null
    // Without UndispatchedMarker in the context, returns null without walking any frames.
    context[UndispatchedMarker] ?: return null
    val frame = findStackFrame()
    frame?.saveThreadContext(context, oldValue)
    return frame
}

/**
 * Always null, whatever the receiver holds.
 */
public fun CoroutineContext.contextName(): String? = null
