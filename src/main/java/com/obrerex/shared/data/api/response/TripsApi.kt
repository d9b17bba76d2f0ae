/*
 * Deserializes a JSON object whose "data" array becomes a list of TripApi.Data.
 */
package com.obrerex.shared.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TripsApi(
    @SerialName("data")
    val data: List<TripApi.Data>
)
