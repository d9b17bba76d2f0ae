/*
 * Exception for a bad HTTP response; its message embeds both the response and its already read
 * body text.
 */
package com.synevik.library

import io.ktor.client.statement.HttpResponse

open class BadResponseException internal constructor(
    @Transient private val response: HttpResponse,
    cachedResponseText: String
) : IllegalStateException("Bad response: $response. Text: \"$cachedResponseText\"")
