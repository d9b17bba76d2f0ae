/*
 * Describes the JSON body for creating or updating a map object, sent as one flat record.
 */
package com.obrerex.shared.data.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any key is absent.
 */
@Serializable
data class CreateOrUpdateMapObject(
    val lat: Double,
    val lng: Double,
    val address: String,
    val name: String,
    val phone: String,
    val website: String,
    val email: String,
    @SerialName("work_hours") val workHours: String,
    @SerialName("category_id") val categoryId: Int,
    @SerialName("attr_ids") val attrIds: List<Int>
)
