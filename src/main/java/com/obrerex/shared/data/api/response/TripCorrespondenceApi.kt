/*
 * Serializable wrapper reusing the correspondence shape nested in TripApi's data type.
 */
package com.obrerex.shared.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class TripCorrespondenceApi(
    val data: TripApi.Data.Correspondence,
)
