/*
 * An IOException for an expired request timeout. Its message carries the URL and the timeout in
 * ms, or "unknown" when none is given.
 */
package com.synevik.library

import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.request.HttpRequestBuilder
import java.io.IOException

/**
 * Exception that indicates a request timeout occurring.
 */
public class RequestTimeoutException(url: String, requestTimeout: Long?) :
    IOException("Request timeout has expired [url=$url, request_timeout=${requestTimeout ?: "unknown"} ms]") {

    /**
     * The timeout comes from the request's HttpTimeout capability, so it is null, and printed as
     * unknown, when that capability is absent.
     */
    public constructor(request: HttpRequestBuilder) : this(
        url = request.url.buildString(),
        requestTimeout = request.getCapabilityOrNull(HttpTimeout)?.requestTimeoutMillis
    )

}
