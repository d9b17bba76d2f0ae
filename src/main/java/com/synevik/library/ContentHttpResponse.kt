package com.synevik.library

import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponse
import io.ktor.util.InternalAPI
import io.ktor.utils.io.ByteReadChannel

/** [origin] with its body replaced by [content]; everything else is the origin's. */
@OptIn(InternalAPI::class)
internal class ContentHttpResponse(
    override val call: HttpClientCall,
    override val content: ByteReadChannel,
    private val origin: HttpResponse,
) : HttpResponse() {
    override val coroutineContext = origin.coroutineContext
    override val status = origin.status
    override val version = origin.version
    override val requestTime = origin.requestTime
    override val responseTime = origin.responseTime
    override val headers = origin.headers
}
