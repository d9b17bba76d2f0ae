package com.synevik.library

private class SubscribedSharedFlow<T>(
    private val upstream: EventFlow<T>,
    private val action: suspend (collector: FlowCollector<T>) -> Unit
) : EventFlow<T> {

    /**
     * Returns Nothing, so collection only ends by an exception or cancellation.
     */
    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        upstream.collect(ActionCollector(collector, action))
    }
}
