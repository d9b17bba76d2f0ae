package com.synevik.library

import java.util.concurrent.CancellationException

/**
 * Returns the first cause in the chain that is not a [CancellationException],
 * or the receiver itself when there is none or the chain refers back to itself.
 */
fun Throwable.unwrapCancellationCause(): Throwable {
    var current: Throwable? = this
    while (current is CancellationException) {
        // Check for recursive exceptions
        if (current == current.cause) {
            return this
        }
        current = current.cause
    }
    // When every link is a CancellationException, the chain ends in null.
    return if (current != null) current else this
}
