/*
 * Checks that a channel-flow producer block closes its channel before it returns. After the block
 * runs, an open channel makes collection throw an IllegalStateException. copyWith passes the same
 * block on, so any copy made with a new context, capacity or overflow policy keeps this check.
 */
package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.Channel

private class CallbackFlow<T>(
    private val block: SendReceiveFn<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowBuilder<T>(block, context, capacity, onBufferOverflow) {

    override suspend fun collectTo(channel: SendReceiveChannel<T>) {
        super.collectTo(channel)
        // The block has finished by this point, so a channel still open for sending means it
        // returned without closing.
        if (!channel.isClosedForSend) {
            throw IllegalStateException(
                """
                'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.
                Otherwise, a callback/listener may leak in case of external cancellation.
                See callbackFlow API documentation for the details.
                """.trimIndent()
            )
        }
    }

    override fun copyWith(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> =
        CallbackFlow(block, context, capacity, onBufferOverflow)
}
