/*
 * Deserializes a response whose nested "data" object holds an id and a url, both required non-null
 * strings.
 */
package com.obrerex.shared.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UploadFileApi(
    val data: Data
) {
    @Serializable
    data class Data(
        @SerialName("id")
        val id: String,
        val url: String
    )
}
