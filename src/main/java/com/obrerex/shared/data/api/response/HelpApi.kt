/*
 * Serializable response that wraps a list of entries, each with an id, name and text.
 */
package com.obrerex.shared.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class HelpApi(
    val data: List<Data>,
) {
    @Serializable
    data class Data(
        val id: Int,
        val name: String,
        val text: String,
    )
}
