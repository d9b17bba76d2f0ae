/*
 * Serializable response wrapper holding one TripApi.Data.Review decoded from the data field.
 */
package com.obrerex.shared.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class SendReviewApi(
    val data: TripApi.Data.Review
)
