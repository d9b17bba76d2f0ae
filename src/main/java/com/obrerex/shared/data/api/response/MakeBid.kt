/*
 * Wraps one LoadDataApi.Data record under the JSON key data.
 */
package com.obrerex.shared.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class MakeBid(
    val data: LoadDataApi.Data
)
