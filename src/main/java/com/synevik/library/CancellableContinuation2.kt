package com.synevik.library

import kotlinx.coroutines.Job

/**
 * A continuation that can also register a handler to run on cancellation.
 */
interface CancellableContinuation2 : Payload, ChannelWriter {
    /** Registers [handler] to be invoked when this continuation is cancelled. */
    fun invokeOnCancellation(handler: Job)
}
