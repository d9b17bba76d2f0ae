package com.synevik.library

/**
 * Wraps this response with new content, keeping the same call and the original response.
 */
internal fun ClientResponse.withContent(content: Payload): ClientResponse =
    ContentHttpResponse(call, content, this)
