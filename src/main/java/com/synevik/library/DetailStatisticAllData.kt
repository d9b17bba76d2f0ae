/*
 * Holds a statistics snapshot: a list of integers in data plus eight metrics, each a percent and
 * value pair; Fuel also lists partner names.
 */
package com.synevik.library

data class DetailStatisticAllData(
    val clearProfit: ClearProfit,
    val data: List<Int>,
    val discount: Discount,
    val distance: Distance,
    val distanceEmpty: DistanceEmpty,
    val fuel: Fuel,
    val profit: Profit,
    val profitPerDistance: ProfitPerDistance,
    val trips: Trips
) {
    data class ClearProfit(
        val percent: Int,
        val value: Int
    )

    /**
     * Inside this class the name resolves to this nested type, not the top-level Discount class.
     */
    data class Discount(
        val percent: Int,
        val value: Int
    )

    data class Distance(
        val percent: Int,
        val value: Int
    )

    data class DistanceEmpty(
        val percent: Int,
        val value: Int
    )

    data class Fuel(
        val partners: List<String>,
        val percent: Int,
        val value: Int
    )

    data class Profit(
        val percent: Int,
        val value: Int
    )

    data class ProfitPerDistance(
        val percent: Int,
        val value: Int
    )

    data class Trips(
        val percent: Int,
        val value: Int
    )
}
