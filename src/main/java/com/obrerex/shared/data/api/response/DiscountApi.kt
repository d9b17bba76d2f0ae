/*
 * Decodes a response whose data key lists Data entries.
 */
package com.obrerex.shared.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DiscountApi(
    val data: List<Data>
) {

    @Serializable
    data class Data(
        val description: String,
        val id: String,
        val logo: String,
        val name: String,
        val type: Int,
        val value: String,
        @SerialName("is_used") val isUsed: Boolean
    )
}
