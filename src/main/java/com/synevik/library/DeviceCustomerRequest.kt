package com.synevik.library

import com.google.gson.annotations.SerializedName

/**
 * The customer relationship of a device: its "data" holds the customer attributes.
 */
data class DeviceCustomerRequest(
    @SerializedName("data") val data: NDeviceCustomerData? = null
)
