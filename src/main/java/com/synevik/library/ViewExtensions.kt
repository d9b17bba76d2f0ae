package com.synevik.library

import android.location.Location

/**
 * Distances between locations as the map screens show them.
 */
object ViewExtensions {
    /** Straight-line distance in km, e.g. 12500 m gives 12.5. */
    fun distanceInKm(from: Location, to: Location): Float = from.distanceTo(to) / 1000f
}

fun Location.distanceInKm(other: Location): Float = ViewExtensions.distanceInKm(this, other)
