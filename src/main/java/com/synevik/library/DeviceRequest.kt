package com.synevik.library

import com.google.gson.annotations.SerializedName

/**
 * The body of the device registration and update calls: the device with its customer and application.
 */
data class DeviceRequest(@SerializedName("data") val data: NDeviceData = NDeviceData()) {
    /** The user id the host app gave the customer; HcRepository keeps it as that customer's refresh token. */
    val user_id: String?
        get() = data.relationships?.customer?.data?.attributes?.userId
}
