/*
 * Serializable response wrapper whose nested data carries driver and load counts.
 */
package com.obrerex.shared.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TimePartStatisticApi(
    val data: TimePartStatisticApi.Data,
) {
    @Serializable
    data class Data(
        @SerialName("driver_count")
        val driverCount: Int,
        @SerialName("load_count")
        val loadCount: Int,
    )
}
