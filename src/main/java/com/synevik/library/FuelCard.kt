package com.synevik.library

/**
 * A fuel card as the backend gives it; amounts are whole units.
 */
data class FuelCard(
    val balance: Int,
    val cardNumber: String,
    val cardPin: String,
    val fuelBalance: Int,
    val history: List<History>,
    val gasStationColor: String,
    val gasStationLogo: String,
    val gasStationName: String,
) {
    /**
     * One top-up; createdAt stays the backend's text and is not parsed here.
     */
    data class History(
        val amount: Int,
        val createdAt: String,
    )
}
