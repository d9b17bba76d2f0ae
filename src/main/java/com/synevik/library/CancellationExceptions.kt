package com.synevik.library

import java.util.concurrent.CancellationException

/**
 * Builds cancellation exceptions that carry a cause.
 */
internal object CancellationExceptions {
    /**
     * The JDK's CancellationException has no constructor that takes a cause, so initCause sets it.
     */
    fun create(message: String?, cause: Throwable?): CancellationException =
        CancellationException(message).apply { initCause(cause) }
}
