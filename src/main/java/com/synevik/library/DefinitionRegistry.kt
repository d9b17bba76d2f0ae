package com.synevik.library

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.internal.LockFreeLinkedListNode

class DefinitionRegistry {

    /**
     * Handlers are kept per definition; a definition with no entry dispatches to nothing.
     */
    private val definitions = AtomicMapHolder<ScopeDefinition<*>, HandlerList>()

    // Invokes every handler registered for the definition; the first failure is rethrown
    // after all handlers ran, with later failures added as suppressed.
    fun <T> dispatch(definition: ScopeDefinition<T>, value: T) {
        var mainExceptions: Throwable? = null

        // Nodes that are not Handler instances are skipped.
        definitions[definition]?.forEach { handler ->
            if (handler is Handler) try {
                (handler.handler as (T) -> Unit)(value)
            } catch (ex: Throwable) {
                // Collecting instead of rethrowing at once lets every handler run even after one
                // fails.
                mainExceptions?.addSuppressed(ex) ?: run { mainExceptions = ex }
            }
        }

        mainExceptions?.let {
            throw it
        }
    }


    /**
     * Disposing unlinks the handler, so later dispatches no longer reach it.
     */
    private class Handler(var handler: Function1<*, Unit>) : LockFreeLinkedListNode(), DisposableHandle {
        override fun dispose() {
            remove()
        }
    }
}
