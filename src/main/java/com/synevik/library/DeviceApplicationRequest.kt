package com.synevik.library

import com.google.gson.annotations.SerializedName

/**
 * The application relationship of a device: "data" holds the application id and type.
 */
data class DeviceApplicationRequest(
    @SerializedName("data") val data: Map<String, Any>? = null
)
