/*
 * Exposes a map of header names to value lists as ktor Headers, delegating lookup and iteration to
 * HeadersBase.
 */
package com.synevik.library

import kotlin.Unit
import io.ktor.http.Headers

internal class HttpHeaders(
    data: Map<String, List<String>>
) : HeadersBase(true, data),
    Headers {

    override val caseInsensitiveName: Boolean get() = isCaseInsensitive

    /**
     * The qualified super picks HeadersBase's get over the default from Headers.
     */
    override fun get(name: String): String? = super<HeadersBase>.get(name)

    override fun forEach(body: (String, List<String>) -> Unit) = super<HeadersBase>.forEach(body)

    override fun toString(): String = "Headers " + entries()
}
