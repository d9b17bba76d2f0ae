package com.synevik.library

import kotlinx.coroutines.flow.FlowCollector

// Forwards every collected value to the channel.
class ChannelFlowCollector<T>(
    val channel: SendChannel<T>
) : FlowCollector<T> {
    /**
     * Suspends while the channel cannot take the value.
     */
    override suspend fun emit(value: T) = channel.send(value)
}
