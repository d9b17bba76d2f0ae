/*
 * Runs a fixed block as the producer of a channel flow; copyWith keeps that block and changes only
 * the context and buffering.
 */
package com.synevik.library

import kotlin.coroutines.CoroutineContext

/**
 * A channel flow that runs [block] to send its values.
 */
open class ChannelFlowBuilder<T>(
    private val block: SendReceiveFn<T>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    /**
     * Each collection runs block again on a new channel.
     */
    override suspend fun collectTo(channel: SendReceiveChannel<T>) = block(channel)

    override fun copyWith(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> =
        ChannelFlowBuilder(block, context, capacity, onBufferOverflow)
}
