/*
 * A Gson-serialized device resource whose type defaults to "devices". Only relationships is
 * readable from Kotlin, because attributes and type are private.
 */
package com.synevik.library

import com.google.gson.annotations.SerializedName

data class NDeviceData(
    @SerializedName(value = "attributes")
    private val attributes: DeviceAttributes? = null,
    @SerializedName(value = "relationships")
    val relationships: NDeviceRelationships? = null,
    @SerializedName(value = "type")
    private val type: String = "devices"
)
