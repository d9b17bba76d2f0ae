/*
 * Serializable response whose nested data object carries a token and a new-user flag.
 */
package com.obrerex.shared.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SmsCodeApi(
    val data: Data
) {
    @Serializable
    data class Data(
        @SerialName("new_user")
        val isNewUser: Boolean,
        val token: String
    )
}
