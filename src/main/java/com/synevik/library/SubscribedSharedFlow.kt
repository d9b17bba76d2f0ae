/*
 * Wraps an EventFlow so every member goes straight to upstream except collect, which hands
 * upstream an ActionCollector built from the collector and action.
 */
package com.synevik.library

import kotlinx.coroutines.flow.FlowCollector

private class SubscribedSharedFlow<T>(
    private val upstream: EventFlow<T>,
    private val action: suspend (collector: FlowCollector<T>) -> Unit
) : EventFlow<T> by upstream {

    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        upstream.collect(ActionCollector(collector, action))
    }
}
