/*
 * Maps backend answers to the driver's domain models. Each fetch calls marketApi once. The mapped
 * body is then returned alone or wrapped with the call's error in a RequestResult. fetchMessages
 * also writes an arriving profile into appPreferences, and syncData runs it only for that.
 * disconnect resets config through clearSession.
 */
package com.synevik.library

import com.obrerex.shared.data.api.response.DetailStatisticApi

/**
 * The driver's data on the backend: profile, files and statistics. config caches the full-time
 * statistics until the session is cleared.
 */
class SupportRemoteSourceImpl(
    private val appPreferences: AppPreferences,
    private val marketApi: CargofyApi
) : SupportRemoteSource {

    /**
     * Set back to null by clearSession, and so by disconnect as well.
     */
    override var config: UserStatistics? = null

    override suspend fun fetchAttachment(attachmentId: String): ByteArray? = marketApi.getFile(attachmentId).value

    /**
     * A missing body gives an empty array instead of null, so callers get bytes even when the call
     * fails.
     */
    override suspend fun downloadFile(): ByteArray = marketApi.getPrivacyPolicy().value ?: ByteArray(0)

    override suspend fun fetchConversation(
        cursor: String,
        direction: String,
        clientId: Int,
    ): RequestResult<DetailStatisticAllData?> {
        val result = marketApi.getDetailStatistic(cursor, direction, clientId)
        // The error passes through unchanged. The data is null when the body or its data is
        // missing.
        return RequestResult(result.value?.data?.toDetailStatistic(), result.error)
    }

    /** The driver's profile, stored in the settings when it arrives. */
    override suspend fun fetchMessages(): RequestResult<DriverProfile?> {
        val result = marketApi.getDriver()
        val profile = result.value?.data?.toProfile()
        // Settings change only when a profile was mapped, so a failed call leaves them as they
        // were.
        profile?.let(appPreferences::updateFromProfile)
        return RequestResult(profile, result.error)
    }

    /**
     * Null when the body or its data is missing. Otherwise count, profit, days and distance each
     * go through toInt, in that order.
     */
    override suspend fun loadProfile(): UserStatistics? = marketApi.getFullTimeStatistic().value?.data?.let {
        UserStatistics(it.count.toInt(), it.profit.toInt(), it.days.toInt(), it.distance.toInt())
    }

    override suspend fun disconnect() = clearSession()

    override suspend fun syncData() {
        // The result is dropped, because the call runs only to store the profile in the settings.
        fetchMessages()
    }

    override suspend fun clearSession() {
        config = null
    }

    /**
     * Copies each API section's percent and value into the matching domain class. Fuel also
     * carries partners, and data is passed on as it is.
     */
    private fun DetailStatisticApi.Data.toDetailStatistic() = DetailStatisticAllData(
        DetailStatisticAllData.ClearProfit(clearProfit.percent, clearProfit.value),
        data,
        DetailStatisticAllData.Discount(discount.percent, discount.value),
        DetailStatisticAllData.Distance(distance.percent, distance.value),
        DetailStatisticAllData.DistanceEmpty(distanceEmpty.percent, distanceEmpty.value),
        DetailStatisticAllData.Fuel(fuel.partners, fuel.percent, fuel.value),
        DetailStatisticAllData.Profit(profit.percent, profit.value),
        DetailStatisticAllData.ProfitPerDistance(profitPerDistance.percent, profitPerDistance.value),
        DetailStatisticAllData.Trips(trips.percent, trips.value)
    )
}
