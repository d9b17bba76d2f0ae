/*
 * Maps one JSON entry with a string id, a type and HCUser attributes, and also exposes the id as
 * an Int.
 */
package com.synevik.library

import com.google.gson.annotations.SerializedName as JsonName

import com.synevik.library.core.models.user.HCUser

internal data class NDeviceIncluded(
    @JsonName("id") val id: String = "",
    @JsonName("type") val type: String = "",
    @JsonName("attributes") val attributes: HCUser? = null
) {

    /**
     * Ids that don't parse as Int, such as "7a", give -1.
     */
    val intId: Int
        get() = id.toIntOrNull() ?: -1
}
