/*
 * Holds a JSON data wrapper and reads the nested customer userId as the device name, giving null
 * if any level is missing.
 */
package com.synevik.library

import com.google.gson.annotations.SerializedName as JsonName

data class NDeviceOut(
    @JsonName("data")
    private val data: NDeviceData? = null,
) {
    fun getDeviceName(): String? {
        return data
            ?.relationships
            ?.customer
            ?.data
            ?.attributes
            ?.userId
    }
}
