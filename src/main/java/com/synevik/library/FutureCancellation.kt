package com.synevik.library

import java.util.concurrent.Future

/**
 * Registers a cancellation handler for [future] on this continuation.
 */
internal fun CancellableContinuation3<*>.cancelWith(future: Future<*>) {
    // Cancelling this continuation also cancels the future.
    invokeOnCancellation(CancelFutureOnCancel(future))
}
