/*
 * Holds a decoded position of nullable address parts, a date string and lat/lng coordinates;
 * fullName, city, lat and lng stay reassignable after decoding.
 */
package com.obrerex.shared.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserPosition(
    @SerialName("name")
    var fullName: String?,
    val country: String?,
    val address: String?,
    @SerialName("address_2")
    val address2: String?,
    var city: String?,
    val state: String?,
    @SerialName("postal_code")
    val postalCode: String?,
    val date: String?,
    var lat: Double?,
    var lng: Double?
)
