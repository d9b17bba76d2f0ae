@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package com.synevik.library

import kotlin.Unit
import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.CoroutineContext

/**
 * Returns a handler that, when invoked, passes [element] to this undelivered-element handler
 * and reports any failure to [context].
 */
internal fun <E> ((E) -> Unit).createUndeliveredHandler(element: E, context: CoroutineContext): (Throwable) -> Unit =
    { _: Throwable -> callUndeliveredHandler(this, element, context) }

/**
 * Calls [onUndeliveredElement] for the given [element]; an exception thrown by it is wrapped
 * and passed to the exception handling of [context].
 */
internal fun <E> callUndeliveredHandler(onUndeliveredElement: (E) -> Unit, element: E, context: CoroutineContext) {
    // A null result means the handler returned normally, and nothing is reported.
    val exception = callHandlerCatching(onUndeliveredElement, element)
    exception?.let { handleCoroutineException(context, it) }
}

/**
 * Calls [onUndeliveredElement] for the given [element] and returns exception or `null` (if no exception was thrown),
 * optionally aggregating it with an existing [exception].
 */
internal fun <E> callHandlerCatching(onUndeliveredElement: (E) -> Unit, element: E, exception: UndeliveredElementException? = null): UndeliveredElementException? = try {
    onUndeliveredElement(element)
    // With no throw, the incoming exception is returned unchanged, which may be null.
    exception
} catch (exZ: Throwable) {
    // A new wrapper is created when there is no existing exception, or when the existing one
    // already has this throwable as its cause. Otherwise the new throwable is added as suppressed,
    // so several handler failures end up in one exception.
    when {
        exception == null || exception.cause === exZ -> UndeliveredElementException("Exception in undelivered element handler for $element", exZ)
        else -> {
            exception.addSuppressed(exZ)
            exception
        }
    }
}
