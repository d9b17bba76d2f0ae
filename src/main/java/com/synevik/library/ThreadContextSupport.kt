package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Installs the thread-local values of a context's ThreadContextElements and puts the old ones back.
 */
@Suppress("UNCHECKED_CAST")
internal object ThreadContextSupport {
    @JvmField
    val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

    /** What a context needs set on a thread: here always worked out again from the context itself. */
    fun threadContextElements(context: CoroutineContext): Any? = null

    /** Returns what [restoreThreadContext] needs, or NO_THREAD_ELEMENTS when there is nothing to set. */
    fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
        // fold visits elements in the context's order, and the list keeps that order.
        val elements = context.fold(emptyList<ThreadContextElement<Any?>>()) { acc, element ->
            if (element is ThreadContextElement<*>) acc + (element as ThreadContextElement<Any?>) else acc
        }
        // The sentinel lets restore return at once when nothing was set.
        if (elements.isEmpty()) return NO_THREAD_ELEMENTS
        // Each element is paired with the old value its update returned, for restoring later.
        return elements.map { it to it.updateThreadContext(context) }
    }

    fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
        // Compared by identity with the sentinel. Otherwise elements are restored in reverse, so
        // the value set last is undone first.
        if (oldState === NO_THREAD_ELEMENTS) return
        (oldState as List<Pair<ThreadContextElement<Any?>, Any?>>).asReversed()
            .forEach { (element, state) -> element.restoreThreadContext(context, state) }
    }
}
