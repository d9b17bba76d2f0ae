/*
 * Request body carrying a completion flag and attachment ids, under the JSON keys completed and
 * attachment_ids.
 */
package com.obrerex.shared.data.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendTaskData(
    @SerialName("completed") var completed: Boolean,
    @SerialName("attachment_ids") var attachmentIds: List<String>
)
