package com.obrerex.shared.data.api.response

import kotlinx.serialization.Serializable

/**
 * The driver's payments, newest last; a negative amount is a charge.
 */
@Serializable
data class PaymentHistoryApi(
    val data: List<Data>
) {
    /**
     * One payment; no field has a default, so a missing key fails decoding of the whole list.
     */
    @Serializable
    data class Data(
        val id: Int,
        val amount: Double,
        val date: String,
        val description: String
    )
}
