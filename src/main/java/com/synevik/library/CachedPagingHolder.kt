/*
 * Wraps the parent's b() flow in a Multicaster bound to scope. Each snapshot pairs a new
 * downstream of it with parent.c(), and close shuts the Multicaster.
 */
package com.synevik.library

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

private class CachedPagingHolder<T : Any>(
    private val scope: CoroutineScope,
    private val parent: xy2<T>,
    val eventHandler: PageEventHandler? = null
) {
    /**
     * The optional handler is told when the flow starts and when it fails. catch does not rethrow,
     * so an upstream error ends the flow quietly.
     */
    private val multicaster = Multicaster(
        parent.b()
            .onStart { eventHandler?.handleEvent(PageEventHandler.PageEventType.PAGE_EVENT_FLOW) }
            .catch { eventHandler?.handleError(PageEventHandler.PageEventType.PAGE_EVENT_FLOW) },
        scope
    )

    fun snapshot(): xy2<T> = xy2(multicaster.newDownstream(), parent.c())

    suspend fun close() = multicaster.close()
}
