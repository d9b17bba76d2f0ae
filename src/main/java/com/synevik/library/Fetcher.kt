/*
 * Declares a suspending call that turns a request builder into an ApiCall.
 */
package com.synevik.library

internal interface Fetcher {
    suspend fun fetch(request: RequestBuilder): ApiCall
}
