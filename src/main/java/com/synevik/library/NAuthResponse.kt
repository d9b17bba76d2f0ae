/*
 * Gson model of the auth reply: data defaults to empty AuthData, and customer id is optional.
 */
package com.synevik.library

import com.google.gson.annotations.SerializedName

data class NAuthResponse(
    @SerializedName("data")
    val data: AuthData = AuthData(),
    @SerializedName("customer_id")
    val customerId: Int? = null
)
