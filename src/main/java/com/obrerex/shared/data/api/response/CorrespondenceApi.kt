/*
 * Decodes a "data" array of entries, each pairing an integer id with a name.
 */
package com.obrerex.shared.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class CorrespondenceApi(
    val data: List<Data>
) {
    @Serializable
    data class Data(
        val id: Int,
        val name: String
    )
}
