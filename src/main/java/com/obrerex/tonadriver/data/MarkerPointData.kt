package com.obrerex.tonadriver.data

/**
 * A trip or load point shown as a map marker: its name (address) and position.
 */
data class MarkerPointData(
    val name: String,
    val lat: Double,
    val lng: Double,
)
