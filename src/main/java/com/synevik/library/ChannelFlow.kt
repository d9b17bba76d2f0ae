package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn

/**
 * A flow whose values [collectTo] sends into a channel that runs in [context], buffered by
 * [capacity] and [onBufferOverflow].
 */
abstract class ChannelFlow<T>(
    @JvmField val context: CoroutineContext,
    @JvmField val capacity: Int,
    @JvmField val onBufferOverflow: BufferOverflow
) : Flow<T> {
    /**
     * Called once per collection inside the channelFlow's producer, so each collector gets its own
     * run.
     */
    abstract suspend fun collectTo(channel: ProducerScope<T>)

    /** The same flow with other buffer settings. */
    abstract fun copyWith(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T>

    /**
     * The library's own BufferOverflow is mapped to the kotlinx one by constant name, so both must
     * keep the same names. A name kotlinx lacks throws IllegalArgumentException. flowOn moves only
     * the producer into context, not the collector.
     */
    override suspend fun collect(collector: FlowCollector<T>) =
        channelFlow<T> { collectTo(this) }
            .buffer(capacity, kotlinx.coroutines.channels.BufferOverflow.valueOf(onBufferOverflow.name))
            .flowOn(context)
            .collect(collector)
}
