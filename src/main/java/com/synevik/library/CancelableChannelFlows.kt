/*
 * Builds a channel flow that runs a producer block and is tied to an outside controller job.
 */
package com.synevik.library

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

// Closes the produced channel once the controller job completes.
internal fun <T> cancelableChannelFlow(
    controller: Job,
    block: suspend ProducerScope<T>.() -> Unit,
): Flow<T> =
    channelFlow {
        // Registered before block runs, so the controller finishing at any point closes the
        // channel.
        controller.invokeOnCompletion(
            ChannelCloseHandler(this),
        )
        block()
    }
