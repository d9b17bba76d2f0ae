package com.synevik.library

import android.location.Geocoder
import android.location.Location

/**
 * The address at a location from the device geocoder; a failed or empty lookup gives the unknown
 * city and location texts, with the location's coordinates either way.
 */
fun reverseGeocode(geocoder: Geocoder, location: Location, cityUnknown: String, locationUnknown: String): Address2 {
    // getFromLocation blocks and throws on network or I/O failure; runCatching turns that into a
    // null result, which gives the unknown texts.
    @Suppress("DEPRECATION")
    val found = runCatching { geocoder.getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull() }.getOrNull()
    return Address2(
        city = found?.locality ?: cityUnknown,
        route = found?.thoroughfare.orEmpty(),
        streetNumber = found?.subThoroughfare.orEmpty(),
        address = found?.getAddressLine(0) ?: locationUnknown,
        latitude = location.latitude,
        longitude = location.longitude,
    ).also { it.description = it.address }
}
