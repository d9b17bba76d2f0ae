/*
 * Immutable holder for two string lists and a first-point time.
 */
package com.synevik.library

data class GoogleRouteDataDTO(
        val encodedRoute: List<String>,
        val overviewPolyline: List<String>,
        val timeToFirstPoint: Long
)
