/*
 * Request body pairing a trip id and a document type id with a track number; all three are
 * required.
 */
package com.obrerex.shared.data.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendTripDocuments(
    @SerialName("trip_id") var tripId: String,
    @SerialName("type_id") var typeId: Int,
    @SerialName("track_number") var trackNumber: String,
)
