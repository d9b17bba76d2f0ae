/*
 * Posts a bot reply body to the root path of the base URL's host.
 */
package com.synevik.library.repository.remote.api

import com.synevik.library.BotRequest
import com.synevik.library.MessageResult
import retrofit2.http.Body
import retrofit2.http.POST

interface BotApi {

    @POST("/")
    suspend fun sendResponse(@Body request: BotRequest.BotRequestBody): MessageResult
}
