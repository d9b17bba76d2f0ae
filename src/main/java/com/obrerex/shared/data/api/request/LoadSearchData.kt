/*
 * Describes a JSON search request: a start address, an optional destination, a radius for each,
 * date strings and a notify flag.
 */
package com.obrerex.shared.data.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoadSearchData(
    @SerialName("from_address") val fromAddress: Address,
    @SerialName("to_address") val toAddress: Address?,
    @SerialName("from_radius") val fromRadius: Int,
    @SerialName("to_radius") val toRadius: Int,
    val dates: List<String>,
    val notify: Boolean
) {
    /**
     * Shared by both endpoints; only the destination may be null.
     */
    @Serializable
    data class Address(
        val lat: Double,
        val lng: Double,
        // The street is sent under the "name" key.
        @SerialName("name") val street: String,
        val city: String
    )
}
