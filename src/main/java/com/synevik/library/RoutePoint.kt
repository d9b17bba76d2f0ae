package com.synevik.library

/**
 * A point of a route, as the Directions request takes it.
 */
data class RoutePoint(
    val lat: Double,
    val lng: Double,
)
