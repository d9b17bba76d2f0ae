package com.obrerex.shared.data.api.response

import kotlinx.serialization.Serializable

/**
 * The problem as the backend recorded it on the trip.
 */
@Serializable
data class SendProblemApi(
    val problem: TripApi.Data.Problem
)
