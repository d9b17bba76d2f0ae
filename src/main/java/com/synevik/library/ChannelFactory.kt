package com.synevik.library

import kotlinx.coroutines.channels.Channel

/**
 * One-shot screen events: each event is kept until a collector takes it, and goes to one collector.
 */
object ChannelFactory {
    /**
     * BUFFERED holds events up to the default buffer size. Once it is full, a sender suspends
     * rather than dropping events.
     */
    fun <T> create(): Channel<T> = Channel(Channel.BUFFERED)
}
