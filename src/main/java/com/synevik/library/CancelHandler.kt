package com.synevik.library

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * Wraps handler so it runs at most once, however many times or from how many threads cancellation
 * is reported.
 */
private class CancelHandler(
    private val handler: (Throwable?) -> Unit
) : CompletionHandler() {
    // 0 until the handler has run, then 1; changed only through invokedUpdater.
    @Volatile private var _invoked = 0

    override fun invoke(cause: Throwable?) = onCancellation(cause)

    /** Invokes the handler on the first call only. */
    override fun onCancellation(cause: Throwable?) {
        // Only the caller that moves the flag from 0 to 1 runs the handler; later calls, including
        // any with a different cause, do nothing.
        if (invokedUpdater.compareAndSet(this, 0, 1)) handler(cause)
    }

    companion object {
        private val invokedUpdater: AtomicIntegerFieldUpdater<CancelHandler> =
            AtomicIntegerFieldUpdater.newUpdater(CancelHandler::class.java, "_invoked")
    }
}
