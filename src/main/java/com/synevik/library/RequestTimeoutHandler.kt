package com.synevik.library

import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.SocketTimeoutException as socketTimeoutFor

/** Builds the socket timeout of a request, as ktor's HttpTimeout does. */
internal object RequestTimeoutHandler {

    /** Ktor's socket timeout naming the request's url and socket timeout, with [cause] as its cause. */
    fun timeoutFor(httpRequest: RequestContext, cause: Throwable?): SocketTimeoutException =
        socketTimeoutFor(httpRequest, cause)
}
