/*
 * Closes a send channel and passes a CancellationException cause through unchanged. Any other
 * cause is wrapped with CancellationExceptions.create, and a null cause stays null.
 */
package com.synevik.library

import java.util.concurrent.CancellationException

internal inline fun SendChannel<*>.closeChannel(cause: Throwable?) {
    val cause = cause?.let { it as? CancellationException ?: CancellationExceptions.create("Channel was consumed, consumer had failed", it) }
    close(cause)
}
