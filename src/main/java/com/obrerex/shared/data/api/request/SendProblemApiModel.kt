/*
 * JSON request body for reporting a problem, serialized by kotlinx.serialization; each SerialName
 * maps a Kotlin property to its snake_case wire key.
 */
package com.obrerex.shared.data.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only problemId must be passed; the other fields default to null, or an empty list for
 * attachmentIds, and are vars so callers can fill them in after construction.
 */
@Serializable
data class SendProblemApiModel(
    @SerialName("type_id") val problemId: Int,
    @SerialName("lat") var lat: Double? = null,
    @SerialName("lng") var lng: Double? = null,
    @SerialName("is_can_continue_trip") var canContinue: Boolean? = null,
    @SerialName("is_damaged_load") var isCargoDamaged: Boolean? = null,
    @SerialName("repair_time_id") var repairTimeId: Int? = null,
    @SerialName("note") var note: String? = null,
    @SerialName("attachment_ids") var attachmentIds: List<String> = emptyList(),
    @SerialName("cancel_reason_id") var cancelReasonId: Int? = null,
    @SerialName("address_id") var addressId: Int? = null,
    @SerialName("delay_time_id") var delayedTime: Int? = null,
)
