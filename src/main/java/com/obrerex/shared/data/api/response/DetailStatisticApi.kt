/*
 * Describes, as kotlinx.serialization models, a statistics response whose top-level object wraps
 * one Data object. Data groups eight metric objects plus an integer list, and each metric carries
 * an integer percent and value. Three snake_case JSON keys map to camelCase properties through
 * SerialName.
 */
package com.obrerex.shared.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property here or below has a default, so decoding JSON that lacks any of these keys fails
 * instead of producing a partial object.
 */
@Serializable
data class DetailStatisticApi(
    val data: Data
) {
    @Serializable
    data class Data(
        @SerialName("clear_profit") val clearProfit: ClearProfit,
        val data: List<Int>,
        val discount: Discount,
        val distance: Distance,
        @SerialName("distance_empty") val distanceEmpty: DistanceEmpty,
        val fuel: Fuel,
        val profit: Profit,
        @SerialName("profit_per_distance") val profitPerDistance: ProfitPerDistance,
        val trips: Trips
    ) {
        @Serializable
        data class ClearProfit(
            val percent: Int,
            val value: Int
        )

        @Serializable
        data class Discount(
            val percent: Int,
            val value: Int
        )

        @Serializable
        data class Distance(
            val percent: Int,
            val value: Int
        )

        @Serializable
        data class DistanceEmpty(
            val percent: Int,
            val value: Int
        )

        /**
         * Only this metric adds a partners list beside percent and value.
         */
        @Serializable
        data class Fuel(
            val partners: List<String>,
            val percent: Int,
            val value: Int
        )

        @Serializable
        data class Profit(
            val percent: Int,
            val value: Int
        )

        @Serializable
        data class ProfitPerDistance(
            val percent: Int,
            val value: Int
        )

        @Serializable
        data class Trips(
            val percent: Int,
            val value: Int
        )
    }
}
