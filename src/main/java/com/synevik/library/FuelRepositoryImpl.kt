/*
 * Fetches fuel cards and QR codes through cargofyApi, maps each item with mapper, and keeps each
 * kind in its own in-memory list. The load calls do not store what they return, so callers must
 * save it themselves; both getters return null until then and again after clear.
 */
package com.synevik.library

class FuelRepositoryImpl(
    private val mapper: FuelCardMapper,
    private val cargofyApi: CargofyApi
) : NetworkMonitor {

    private var cards: List<FuelCard>? = null
    private var qrCodes: List<FuelQrCode>? = null

    override fun savePendingMessages(newList: List<FuelCard>) {
        cards = newList
    }

    override suspend fun loadPendingMessages(): List<FuelCard> {
        val response = cargofyApi.getFuelCards().value
        // A missing response or missing data gives an empty list, not null.
        val cardsApi = response?.data ?: emptyList()
        return cardsApi.map { mapper.toFuelCard(it) }
    }

    override suspend fun loadMessages(): List<FuelQrCode> {
        val response = cargofyApi.getFuelQrCodes().value
        val codes = response?.data ?: emptyList()
        return codes.map { mapper.toQrCode(it) }
    }

    override fun getMessages(): List<FuelQrCode>? = qrCodes

    override fun getPendingMessages(): List<FuelCard>? = cards

    override fun saveMessages(newList: List<FuelQrCode>) {
        qrCodes = newList
    }

    override fun clear() {
        qrCodes = null
        cards = null
    }
}
