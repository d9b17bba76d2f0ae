/*
 * Holds serialized customer data for Gson, with the type field fixed to "customer" by default.
 */
package com.synevik.library

import com.google.gson.annotations.SerializedName
import com.synevik.library.core.models.user.HCUser

data class NDeviceCustomerData(
    @SerializedName("attributes") var attributes: NDeviceCustomerAttributes? = null,
    @SerializedName("type") private val type: String = "customer"
) {
    /**
     * Wraps HCUser in attributes and keeps the default type.
     */
    constructor(user: HCUser) : this(NDeviceCustomerAttributes(user))
}
