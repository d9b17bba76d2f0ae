package com.obrerex.shared.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The kinds of trip problem a driver can report.
 */
@Serializable
data class ProblemsApi(
    val data: List<Data>
) {
    /**
     * Only statusId has a default: a missing status_id decodes as 0, while any other missing key
     * fails decoding.
     */
    @Serializable
    data class Data(
        val id: Int,
        val title: String,
        val description: String,
        @SerialName("image_url") val imageUrl: String,
        @SerialName("status_id") val statusId: Int = 0
    )
}
