package com.synevik.library

import com.synevik.library.core.models.user.HCUser

/**
 * Serialized field names come from the dz3 annotations, so renaming a property leaves the wire key
 * unchanged.
 */
data class NDeviceCustomerAttributes(
    @dz3("phone") var phone: String? = null,
    @dz3("email") var email: String? = null,
    @dz3("name") var name: String? = null,
    @dz3("company") var company: String? = null,
    @dz3("user_id") var userId: String? = null,
    @dz3("custom_data") var customData: Map<String, Any>? = null,

) {
    /**
     * Copies every profile field from the user; fields left null on the user stay null here.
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
