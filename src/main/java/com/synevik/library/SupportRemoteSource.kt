/*
 * Declares suspend calls on top of RemoteSource for fetching attachments, conversations, messages
 * and profile data and for syncing, disconnecting or clearing a session, along with a mutable
 * UserStatistics config.
 */
package com.synevik.library

interface SupportRemoteSource : RemoteSource {

    var config: UserStatistics?

    suspend fun fetchAttachment(attachmentId: String): ByteArray?

    suspend fun downloadFile(): ByteArray

    suspend fun fetchConversation(
        cursor: String,
        direction: String,
        clientId: Int,
    ): RequestResult<DetailStatisticAllData?>

    suspend fun fetchMessages(): RequestResult<DriverProfile?>

    suspend fun loadProfile(): UserStatistics?

    suspend fun disconnect()

    suspend fun syncData()

    suspend fun clearSession()
}
