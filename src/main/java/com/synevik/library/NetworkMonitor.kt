package com.synevik.library

/**
 * Keeps two lists, each with a getter, a setter and a suspending loader.
 */
interface NetworkMonitor : BaseDao {

    /**
     * Only the load functions suspend; the getters and savers are synchronous.
     */
    suspend fun loadPendingMessages(): List<FuelCard>

    fun getPendingMessages(): List<FuelCard>?

    fun savePendingMessages(pendingMessages: List<FuelCard>)

    suspend fun loadMessages(): List<FuelQrCode>

    fun getMessages(): List<FuelQrCode>?

    fun saveMessages(messages: List<FuelQrCode>)
}
