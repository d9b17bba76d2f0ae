package com.synevik.library

/**
 * A country the driver can sign in from, as the backend lists it; userPhone holds the number typed
 * for it on the phone screen. Every parameter has a default, so Restrictions can build an empty one
 * (Country()) when the JSON omits it.
 */
class Country(
    val countryName: String = "",
    val callingCode: String = "",
    val iso2: String = "",
    val phoneMask: String = "",
    val supportPhone: String = "",
    var userPhone: String = "",
    val flag: String = "",
    val isPublic: Boolean = false,
)
