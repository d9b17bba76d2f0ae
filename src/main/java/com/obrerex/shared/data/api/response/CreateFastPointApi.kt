/*
 * Decodes a response whose data key holds one MapRouteObjectsApi.Data.FastPoint.
 */
package com.obrerex.shared.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class CreateFastPointApi(
    val data: MapRouteObjectsApi.Data.FastPoint
)
