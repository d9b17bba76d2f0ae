/*
 * Builds an immutable Ktor Headers object by running the given block on a fresh HeadersBuilder.
 */
package com.synevik.library

import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder

fun headers(block: HeadersBuilder.() -> Unit): Headers{
    val builder = HeadersBuilder()
    builder.block()
    return builder.build()
}
