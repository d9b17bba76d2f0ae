package com.obrerex.shared.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The driver's achievements (challenges); progress is a percentage, is_opened means the driver has
 * seen it.
 */
@Serializable
data class AchievementsApi(
    val data: List<Data>
) {
    /**
     * One achievement as the backend sends it; every field is required, so a missing key fails
     * decoding.
     */
    @Serializable
    data class Data(
        val id: Int,
        val name: String,
        val description: String,
        val image: String,
        val progress: Int,
        @SerialName("is_achieved") val isAchieved: Boolean,
        @SerialName("is_opened") val isOpened: Boolean
    )
}
