/*
 * Defines the customer chat service calls as Retrofit suspend functions: chats and broadcast
 * chats, messages, device registration, events, auto and manual message tracking, file upload,
 * applications and departments. Calls that return a model throw when the server answers with an
 * error status, while those returning Response<Unit> hand back the status and drop the body, so
 * callers check isSuccessful themselves. It extends MessageSenderApi and overrides its create,
 * send and broadcast reply methods to give them their HTTP annotations.
 */
package com.synevik.library.repository.remote.api

import com.synevik.library.Application2
import com.synevik.library.Chat
import com.synevik.library.ChatCreateRequest
import com.synevik.library.ChatMessages
import com.synevik.library.ChatSearchResult
import com.synevik.library.Device
import com.synevik.library.DeviceRequest
import com.synevik.library.MessageResult
import okhttp3.MultipartBody
import com.synevik.library.NDepartmentsResponse
import com.synevik.library.OutgoingMessage
import com.synevik.library.ServerTime
import com.synevik.library.HUnreadChatsCount
import com.synevik.library.UploadedFile
import java.util.HashMap
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Keeps Kotlin from writing Map<String, Any> as a wildcard type in Java signatures, which Retrofit
 * refuses as a parameter type.
 */
@JvmSuppressWildcards
interface HcApi: MessageSenderApi {

    // GET

    @GET("time")
    suspend fun getSeverTimeAsync(): ServerTime

    @GET("new-api/customer/chat/{id}")
    suspend fun getChatAsync(@Path("id") id: Int): Chat

    /**
     * Each QueryMap entry becomes one query parameter, its value turned into text with toString.
     */
    @GET("new-api/customer/chat/{id}/messages")
    suspend fun getChatMessagesAsync(
        @Path("id") id: Int,
        @QueryMap options: Map<String, Any>
    ): ChatMessages

    @GET("new-api/customer/chat")
    suspend fun searchChatsAsync(@QueryMap options: Map<String, Any>): ChatSearchResult

    @GET("new-api/customer/broadcast-chat/{id}")
    suspend fun getBroadcastChatAsync(@Path("id") id: Int): Chat

    @GET("new-api/customer/broadcast-chat/{id}/messages")
    suspend fun getBroadcastChatMessagesAsync(
        @Path("id") id: Int,
        @QueryMap options: Map<String, Any>
    ): ChatMessages

    @GET("new-api/customer/unread-chats")
    suspend fun getUnreadChatsCountAsync(): HUnreadChatsCount

    @GET("api/v2/ping")
    suspend fun pingOnlineAsync(): String

    @GET("api/v2/applications/{appId}")
    suspend fun getApplicationAsync(@Path("appId") appId: Int): Application2

    @GET("new-api/application/{appId}/departments")
    suspend fun loadDepartments(@Path("appId") appId: Int): NDepartmentsResponse

    // POST

    @POST("new-api/customer/chat")
    override suspend fun createChatAsync(@Body request: ChatCreateRequest): Chat

    /**
     * The HTTP annotation on this override, not the interface declaration, sets the method and
     * path; chatId fills the {chatId} segment.
     */
    @POST("new-api/customer/chat/{chatId}/messages")
    override suspend fun sendMessageAsync(
        @Path("chatId") chatId: Int,
        @Body message: OutgoingMessage
    ): MessageResult

    /**
     * Multipart upload of a single part; the caller builds the part, including its form name and
     * filename.
     */
    @POST("uploadcare")
    @Multipart
    suspend fun uploadFileAsync(@Part part: MultipartBody.Part): UploadedFile

    @POST("api/v2/devices/{deviceId}/events")
    suspend fun customerEventAsync(
        @Path("deviceId") deviceId: Int,
        @Body body: HashMap<String, Any>
    ): Response<Unit>

    @POST("new-api/customer/broadcast-chat/{chatId}/reply")
    override suspend fun replyBroadcastChatAsync(
        @Path("chatId") chatId: Int,
        @Body body: HashMap<String, Any>
    ): Chat

    @POST("api/v2/devices")
    suspend fun registerDeviceAsync(@Body request: DeviceRequest): Device

    /**
     * Auto-message tracking uses the v2 paths and manual messages the v3 paths; each of the six
     * takes the broadcast id in the path and returns only a status.
     */
    @POST("api/v2/auto-messages/clicked/{broadcastId}")
    suspend fun setAutoMessageClickedAsync(@Path("broadcastId") broadcastId: Int): Response<Unit>

    @POST("api/v2/auto-messages/replied/{broadcastId}")
    suspend fun setAutoMessageRepliedAsync(@Path("broadcastId") broadcastId: Int): Response<Unit>

    @POST("api/v2/auto-messages/opened/{broadcastId}")
    suspend fun openAutoMessageAsync(@Path("broadcastId") broadcastId: Int): Response<Unit>

    @POST("api/v3/manual-messages/clicked/{broadcastId}")
    suspend fun setManualMessageClickedAsync(@Path("broadcastId") broadcastId: Int):  Response<Unit>

    @POST("api/v3/manual-messages/replied/{broadcastId}")
    suspend fun setManualMessageRepliedAsync(@Path("broadcastId") broadcastId: Int):  Response<Unit>

    @POST("api/v3/manual-messages/opened/{broadcastId}")
    suspend fun openManualMessageAsync(@Path("broadcastId") broadcastId: Int):  Response<Unit>


    // PUT

    @PUT("new-api/agent/chat/{id}")
    suspend fun setChatStatusAsync(
        @Path("id") id: Int,
        @Body body: Map<String, Any>
    ): Chat

    /**
     * The map goes out as the request body through the converter, and only the status comes back.
     */
    @PUT("new-api/customer/chat/{chatId}")
    suspend fun updateChatAsync(
        @Path("chatId") chatId: Int,
        @Body body: Map<String, Any>
    ): Response<Unit>

    /**
     * Chats and broadcast chats have separate read endpoints; the one used must match the chat's
     * kind.
     */
    @PUT("new-api/customer/chat/{chatId}/read")
    suspend fun readChatAsync(@Path("chatId") chatId: Int): Response<Unit>

    @PUT("new-api/customer/broadcast-chat/{chatId}/read")
    suspend fun readBroadcastChatAsync(@Path("chatId") chatId: Int): Response<Unit>

    // PATCH

    @PATCH("api/v2/devices/{deviceId}")
    suspend fun updateUserAsync(
        @Path("deviceId") deviceId: Int,
        @Body request: DeviceRequest
    ): Device

    // DELETE

    @DELETE("new-api/customer/auth")
    suspend fun logoutAsync(): Response<Unit>
}
