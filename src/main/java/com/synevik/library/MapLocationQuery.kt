package com.synevik.library

import kotlinx.serialization.Serializable

/**
 * Map objects within radius (km) of the point; empty attribute or category lists do not filter.
 */
@Serializable
data class MapLocationQuery(
    val lat: Double,
    val lng: Double,
    val radius: Int,
    val attributes: List<Int>,
    val categories: List<Int>
)
