// Part of the Google Places stand-in (the served places 6.x no longer has TypeFilter): the prediction type filters.
package com.google.android.libraries.places.api.model

enum class TypeFilter { ADDRESS, CITIES, ESTABLISHMENT, GEOCODE, REGIONS }
