/*
 * Declares suspend operations for messages, chats, profiles, online status, sign-in and settings,
 * with mutable chat and settings state; most results come wrapped in ApiResult.
 */
package com.synevik.library

internal interface Preferences : BaseRepository {
    suspend fun sendMessage(text: String): ApiResult<Unit>
    suspend fun editMessage(messageId: String): ApiResult<Unit>
    suspend fun isChatAvailable(chatId: String): ApiResult<Boolean>
    suspend fun deleteMessage(messageId: String): ApiResult<Unit>
    suspend fun fetchProfile(userId: String): ApiResult<Offer>
    /**
     * Returns ApiError itself instead of an ApiResult.
     */
    suspend fun updateOnlineStatus(online: Boolean): ApiError
    suspend fun createChat(requestData: RequestData): ApiResult<RequestData>
    suspend fun fetchChats(): ApiResult<RequestData>

    /**
     * Returns PageLoad unwrapped; updateSession wraps the same type in ApiResult.
     */
    suspend fun signIn(token: String): PageLoad
    suspend fun updateSession(token: String, id: Int): ApiResult<PageLoad>
    val user: LoadsAndBidsCount
    /**
     * Element type is nullable even though user is not.
     */
    val userFlow: EventFlow<LoadsAndBidsCount?>
    suspend fun saveSettings(loadsAndBidsCount: LoadsAndBidsCount)

    var chatState: RequestData?
    var settings: LoadStatistic?
    suspend fun fetchSettings(): LoadStatistic
    suspend fun deleteChat(chatId: String)
    suspend fun fetchMessage(messageId: Int): LoadPagination?
    suspend fun fetchAttachment(attachmentId: Int): LoadPagination?
}
