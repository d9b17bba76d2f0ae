package com.obrerex.shared.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data fields have no defaults and are non-null, so decoding fails if any key, such as work_hours,
 * is missing or null.
 */
@Serializable
data class MapMarkerDetailApi(
    val data: Data
) {
    // Base fields (id, lat, lng, name, address, category, attributes) come from MapObjectBase
    @Serializable
    data class Data(
        @SerialName("phone") var phone: String,
        @SerialName("rating") val rating: Float,
        @SerialName("work_hours") val workHours: String,
        @SerialName("email") val email: String,
        @SerialName("website") val website: String
    ) : MapObjectBase()
}
