/*
 * Decodes a fuel QR-code list response with kotlinx.serialization: the top-level data array holds
 * QrCode entries, each carrying departments, usage history and an optional location, with
 * snake_case JSON keys mapped through SerialName.
 */
package com.obrerex.shared.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FuelQrsApi(
    val data: List<QrCode>
) {
    @Serializable
    data class QrCode(
        val amount: Double,
        val code: String,
        @SerialName("created_at")
        val createdAt: String,
        val departments: List<Department>,
        @SerialName("fuel_type")
        val fuelType: String,
        val fullAmount: Double,
        val history: List<History>,
        val location: Location?,
        @SerialName("price_per_liter")
        val pricePerLiter: Double
    ) {
        @Serializable
        data class History(
            val amount: Double,
            @SerialName("created_at")
            val createdAt: String,
            val department: Department?
        )

        @Serializable
        data class Department(
            val lat: Double,
            val lng: Double,
            val name: String
        )

        @Serializable
        data class Location(
            @SerialName("color_code")
            val colorCode: String,
            val logo: String,
            val name: String
        )
    }
}
