package com.synevik.library

/**
 * Keeps two lists, each with a getter, a setter and a suspending loader.
 */
interface NetworkMonitor : BaseDao {

    /**
     * Only the load functions suspend; the getters and savers are synchronous.
     */
    suspend fun loadPendingMessages(): List<FuelCard>

    fun getPendingMessages(): List<FuelCard>

    fun savePendingMessages(pendingMessages: List<FuelCard>)

    suspend fun loadMessages(): List<FuelQrCodeModel>

    fun getMessages(): List<FuelQrCodeModel>

    fun saveMessages(messages: List<FuelQrCodeModel>)
}
