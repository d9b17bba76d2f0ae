package com.synevik.library

import com.google.android.libraries.places.api.model.AutocompletePrediction

/**
 * An address picked from place search, the map or the geocoder. description is the suggestion text; the other parts
 * are filled from the place details.
 */
data class Address2(
    var placeId: String = "",
    var city: String = "",
    var route: String = "",
    var streetNumber: String = "",
    var address: String = "",
    var radius: Int = 0,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
) {
    /**
     * Outside the constructor, so equals, hashCode and copy ignore name and description.
     */
    var name: String = ""
    /**
     * The last fallback of formatAddress: with no address, route "Main St", number "5" and city
     * "Oslo" give "Main St 5, Oslo".
     */
    var description: String = ""

    /**
     * The full address when known, else street, number and city, else the suggestion text.
     */
    fun formatAddress(): String =
        address.ifBlank { listOf(listOf(route, streetNumber).filter { it.isNotBlank() }.joinToString(" "), city)
            .filter { it.isNotBlank() }.joinToString(", ") }.ifBlank { description }
}

/**
 * A place suggestion as an address still without coordinates; they come with the place details.
 */
fun AutocompletePrediction.predictionToPlace(): Address2 =
    Address2(placeId = placeId).also {
        // Null asks for the plain text without spans marking the matched part.
        it.name = getPrimaryText(null).toString()
        it.description = getFullText(null).toString()
    }
