/*
 * Completion handler that cancels the wrapped Future, without interrupting it, when completion
 * brings a cause.
 */
package com.synevik.library

import java.util.concurrent.Future

internal class CancelFutureOnCancel(private val future: Future<*>) : CompletionHandler() {
    override fun invoke(cause: Throwable?) {
        if (cause != null) future.cancel(false)
    }

    override fun toString(): String = "CancelFutureOnCancel[$future]"
}
