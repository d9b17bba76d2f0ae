/*
 * Maps a socket timeout, found after unwrapping a cancellation cause, to a request-specific
 * timeout error; other exceptions pass through unchanged.
 */
package com.synevik.library

import java.net.SocketTimeoutException

internal fun mapSocketTimeout(request: RequestContext) = byteChannel { exception ->
    when (exception?.unwrapCancellationCause()) {
        is SocketTimeoutException -> RequestTimeoutHandler.timeoutFor(
            httpRequest = request,
            cause = exception,
        )
        else -> exception
    }
}
