/*
 * Wraps this response with the given payload, keeping its call.
 */
package com.synevik.library

import io.ktor.client.statement.HttpResponse

internal fun HttpResponse.withContent(content: Payload): HttpResponse =
    ContentHttpResponse(call, content, this)
