/*
 * Decodes a response whose data key lists entries, each an integer id and a name.
 */
package com.obrerex.shared.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class DelayTimeApi(
    val data: List<Data>
) {
    @Serializable
    data class Data(
        val id: Int,
        val name: String
    )
}
