/*
 * Serializable response whose JSON field "last" is read into the isLast boolean.
 */
package com.obrerex.shared.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LastVersionApi(
    @SerialName("last")
    val isLast: Boolean,
)
