// Part of the Google Places stand-in: one part of a place's address and its types ("locality", "route", ...).
package com.google.android.libraries.places.api.model

/**
 * Here shortName is always the name, while in the SDK it can differ, as a country code does.
 */
class AddressComponent(val name: String, val types: List<String>) {
    val shortName: String get() = name
}
