package com.synevik.library

import android.location.Location
import java.util.Date

/**
 * A location fix of the driver as the app stores and sends it.
 */
data class SearchParams(
    val latitude: Double,
    val longitude: Double,
    val bearing: Float = 0f,
    val date: Date = Date()
)

/** The fix of a device location. */
fun Location.toLocationData(): SearchParams = SearchParams(latitude, longitude, bearing, Date(time))

/** A fix at the given point, taken now. */
fun newLocationData(latitude: Double, longitude: Double): SearchParams = SearchParams(latitude, longitude)
