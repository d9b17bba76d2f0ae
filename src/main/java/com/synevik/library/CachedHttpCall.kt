/*
 * Represents an already finished HTTP exchange whose body bytes are held in memory, so completed
 * is fixed to true and each getBody call builds a payload from those stored bytes.
 */
package com.synevik.library

internal class CachedHttpCall(
    client: HttpClient,
    request: RequestData2,
    response: HttpResponse,
    private val responseBody: ByteArray,
) : ResponseBody(client) {
    init {
        requestSource = RequestSource(this, request)
        responseSource = ResponseSource(this, responseBody, response)
    }

    override val completed: Boolean = true

    override suspend fun getBody(): Payload = payloadOf(responseBody)
}
