/*
 * Holds a name, a latitude and longitude pair, and a mutable distance.
 */
package com.synevik.library

data class GasStationLocation(
    var distanceTo: Float,
    val lat: Double,
    val lng: Double,
    val name: String
)
