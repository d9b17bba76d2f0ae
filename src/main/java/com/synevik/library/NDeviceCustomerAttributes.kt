/*
 * Gson-serializable customer profile whose fields map to snake_case JSON keys; every field is
 * nullable and defaults to null, so absent keys stay null.
 */
package com.synevik.library

import com.google.gson.annotations.SerializedName

import com.synevik.library.core.models.user.HCUser

data class NDeviceCustomerAttributes(
    @SerializedName("phone") var phone: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("company") var company: String? = null,
    @SerializedName("user_id") var userId: String? = null,
    @SerializedName("custom_data") var customData: Map<String, Any>? = null,

) {
    /**
     * Fills all six fields from the given HCUser after the no-arg primary call has set them to
     * null.
     */
    constructor(user: HCUser) : this() {
        phone = user.phone
        email = user.email
        name = user.name
        company = user.company
        userId = user.userId
        customData = user.customData
    }
}
