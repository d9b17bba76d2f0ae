/*
 * Serializable response wrapper whose nested data holds four totals.
 */
package com.obrerex.shared.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class TimeFullStatisticApi(
    val data: TimeFullStatisticApi.Data,
) {
    @Serializable
    data class Data(
        var count: Double,
        var days: Double,
        var distance: Double,
        var profit: Double,
    )
}
