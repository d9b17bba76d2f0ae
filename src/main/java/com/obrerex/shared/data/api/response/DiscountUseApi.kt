/*
 * Serializable response shape: a nested data object holding a coupon string and integer type.
 */
package com.obrerex.shared.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class DiscountUseApi(
    val data: Data,
) {
    @Serializable
    data class Data(
        val coupon: String,
        val type: Int,
    )
}
