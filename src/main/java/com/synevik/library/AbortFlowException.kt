/*
 * Cancellation exception that records which flow collector stopped collecting and is thrown
 * without a stack trace.
 */
package com.synevik.library

import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.CancellationException

class AbortFlowException(
    @Transient @JvmField val owner: FlowCollector<*>
) : CancellationException(
    "Flow was aborted, no more elements needed"
) {
    /**
     * Leaves the trace empty instead of capturing frames.
     */
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }
}
