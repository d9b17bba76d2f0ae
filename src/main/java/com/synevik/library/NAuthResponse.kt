package com.synevik.library

/**
 * Missing "data" falls back to a default AuthData rather than null.
 */
internal data class NAuthResponse(
    @SerializedName("data")
    val data: AuthData = AuthData(),
    @SerializedName("customer_id")
    val customerId: Int? = null
)
