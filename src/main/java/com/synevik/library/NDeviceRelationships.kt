/*
 * Gson model holding optional customer and application requests, both null by default.
 */
package com.synevik.library

import com.google.gson.annotations.SerializedName

data class NDeviceRelationships(
    @SerializedName("customer") val customer: DeviceCustomerRequest? = null,
    @SerializedName("application") val application: DeviceApplicationRequest? = null
)
