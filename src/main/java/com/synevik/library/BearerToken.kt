/*
 * Holds an access token with an optional refresh token, and judges expiry from its creation time
 * and a lifetime in seconds.
 */
package com.synevik.library

internal class BearerToken(
    var refreshToken: String? = null, val token: String,
    private var lifetimeSeconds: Int = 0,
    private val createdAtMillis: Long = System.currentTimeMillis()
) {

    fun isExpired(): Boolean {
        // Whole seconds are compared strictly. With a 60 s lifetime, 60 999 ms elapsed gives 60 >
        // 60, so the token is still valid; at 61 000 ms it is expired.
        return (System.currentTimeMillis() - createdAtMillis) / 1000 > lifetimeSeconds
    }

    override fun toString(): String {
        // Formatted as the value of an HTTP bearer Authorization header.
        return "Bearer $token"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BearerToken) return false

        if (refreshToken != other.refreshToken) return false
        if (token != other.token) return false
        if (lifetimeSeconds != other.lifetimeSeconds) return false
        if (createdAtMillis != other.createdAtMillis) return false

        return true
    }

    override fun hashCode(): Int {
        var result = refreshToken.hashCode()
        result = 31 * result + token.hashCode()
        result = (31 * result + lifetimeSeconds) * 31 + createdAtMillis.hashCode()
        return result
    }

}
