/*
 * Serializable response that wraps one LoadDataApi.Data object under the "data" key.
 */
package com.obrerex.shared.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class LoadApi(
    val data: LoadDataApi.Data,
)
