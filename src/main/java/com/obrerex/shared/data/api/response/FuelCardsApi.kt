/*
 * Models the JSON body of a fuel-card list response for kotlinx.serialization: a wrapper around
 * the data array, where each card nests its history entries and a nullable location, and
 * snake_case keys are mapped through SerialName.
 */
package com.obrerex.shared.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FuelCardsApi(
    @SerialName("data")
    val data: List<FuelCard>,
) {

    /**
     * No property has a default, so with default Json settings every key must be present, and only
     * location may be JSON null.
     */
    @Serializable
    data class FuelCard(
        val balance: Double,
        @SerialName("card_expire_at")
        val cardExpireAt: String,
        @SerialName("card_number")
        val cardNumber: String,
        @SerialName("card_pin")
        val cardPin: String,
        @SerialName("fuel_balance")
        val fuelBalance: Int,
        val history: List<History>,
        val location: Location?,
    ) {

        @Serializable
        data class History(
            val amount: Double,
            @SerialName("created_at")
            val createdAt: String,
            val note: String,
            @SerialName("paid_at")
            val paidAt: String,
            val price: Double,
        )

        @Serializable
        data class Location(
            @SerialName("color_code")
            val colorCode: String,
            val logo: String,
            val name: String,
        )
    }
}
