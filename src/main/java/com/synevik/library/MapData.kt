package com.synevik.library

import com.obrerex.tonadriver.data.MarkerPointData

/**
 * What the load detail map shows: a marker per point, the route points and the driver's position.
 */
data class MapData(
    val markers: List<MarkerPointData>,
    val routePoints: List<RoutePoint>,
    val currentLocation: RoutePoint
)
