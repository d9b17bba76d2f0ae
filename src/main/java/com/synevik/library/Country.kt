package com.synevik.library

/**
 * A country the driver can sign in from, as the backend lists it; userPhone holds the number typed
 * for it on the phone screen.
 */
class Country(
    val countryName: String,
    val callingCode: String,
    val iso2: String,
    val phoneMask: String,
    val supportPhone: String,
    var userPhone: String,
    val flag: String,
    val isPublic: Boolean,
)
