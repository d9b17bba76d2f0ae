/*
 * Serializable response wrapper whose only field is decoded as the TripApi.Data type.
 */
package com.obrerex.shared.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class ReadyToWorkApi(
    val data: TripApi.Data
)
