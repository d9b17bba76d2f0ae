/*
 * Decodes a payload whose data field holds the list of map objects.
 */
package com.obrerex.shared.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class MapObjectsApi(
    val data: List<MapObjectBase>
)
