/*
 * Response exception whose message reports the request method, URL and status. It quotes the
 * cached response text that was passed in and does not read the body again.
 */
package com.synevik.library

import io.ktor.client.statement.HttpResponse

class UnhandledRedirectException(response: HttpResponse, cachedResponseText: String) :
    BadResponseException(response, cachedResponseText) {

    override val message: String =
        "Unhandled redirect: ${
            response.call.request.method.value
        } ${
            response.call.request.url
        }. Status: ${
            response.status
        }. Text: \"$cachedResponseText\""
}
