/*
 * Groups the calls that create a chat, send or edit a message and reply to a broadcast chat.
 */
package com.synevik.library.repository.remote.api

import com.synevik.library.Chat
import com.synevik.library.ChatCreateRequest
import com.synevik.library.MessageResult
import com.synevik.library.MessageUpdateRequest
import com.synevik.library.OutgoingMessage
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface MessageSenderApi {

    /**
     * The first three methods carry no HTTP method here; HcApi overrides them with POST
     * annotations, while updateMessageAsync sets its own PUT.
     */
    suspend fun replyBroadcastChatAsync(@Path("chatId") chatId: Int, @Body body: HashMap<String, Any>) : Chat

    suspend fun createChatAsync(@Body chat: ChatCreateRequest): Chat

    suspend fun sendMessageAsync(
        @Path("chatId") chatId: Int, @Body message: OutgoingMessage
    ): MessageResult

    /**
     * Edits an existing message identified by both chat id and message id in the path.
     */
    @PUT("new-api/customer/chat/{chatId}/messages/{messageId}")
    suspend fun updateMessageAsync(
        @Path("chatId") chatId: Int,
        @Path("messageId") messageId: Int,
        @Body message: MessageUpdateRequest
    ): MessageResult
}
