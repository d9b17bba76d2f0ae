package com.synevik.library

import com.google.gson.annotations.SerializedName

/**
 * The tokens that the customer auth calls hand out: a bearer token, how long it lives and the
 * refresh token that renews it.
 */
data class AuthData(
    @SerializedName("access_token") val accessToken: String = "",
    @SerializedName("refresh_token") val refreshToken: String? = null,
    @SerializedName("expires_in") val expiresIn: Int = 0
)
