/*
 * Describes a load request for kotlinx.serialization: a wrapper around one Data record holding
 * dates, an origin address, an optional destination address, a radius for each and a notify flag.
 */
package com.obrerex.shared.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoadRequestData(
    val data: Data,
) {
    @Serializable
    data class Data(
        val dates: List<String>,
        @SerialName("from_address")
        val fromAddress: Address,
        @SerialName("from_radius")
        val fromRadius: Int,
        val notify: Boolean,
        @SerialName("to_address")
        val toAddress: Address?,
        @SerialName("to_radius")
        val toRadius: Int,
    ) {
        /**
         * The street property is filled from the JSON key name; city, lat and lng use their own
         * names.
         */
        @Serializable
        data class Address(
            val city: String,
            val lat: Double,
            val lng: Double,
            @SerialName("name")
            val street: String,
        )
    }
}
