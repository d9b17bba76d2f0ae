/*
 * Decodes a "data" array of countries, each carrying dialing, phone-formatting, flag and
 * visibility details.
 */
package com.obrerex.shared.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CountriesApi(
    val data: List<Data>
) {
    /**
     * The JSON keys id, calling_code, phone_mask and is_public map to differently named
     * properties. No field has a default, so a missing key makes decoding fail.
     */
    @Serializable
    data class Data(
        @SerialName("calling_code")
        val callingCode: String,
        @SerialName("id")
        val iso2: String,
        val name: String,
        val phone: String,
        @SerialName("phone_mask")
        val phoneMask: String,
        val flag: String,
        @SerialName("is_public")
        val isPublic: Boolean
    )
}
