/*
 * Holds a resumed result together with optional cancellation callbacks and a cancel cause.
 * callOnCancellation hands the cause to the continuation, running the cancel handler before the
 * onCancellation lambda and skipping whichever is null.
 */
package com.synevik.library

import kotlin.Unit

private data class CompletedContinuation(
    @JvmField
    val result: Any?,
    @JvmField
    val cancelHandler: BaseModel? = null,
    @JvmField
    val onCancellation: ((cause: Throwable) -> Unit)? = null,
    @JvmField
    val idempotentResume: Any? = null,
    @JvmField
    val cancelCause: Throwable? = null
) {
    fun hasCancelCause(): Boolean = cancelCause != null
    fun callOnCancellation(continuation: CancellableContinuation4<*>, cause: Throwable) {
        cancelHandler?.let { continuation.callCancelHandler(it, cause) }
        onCancellation?.let { continuation.callOnCancellationHandler(it, cause) }
    }
}
