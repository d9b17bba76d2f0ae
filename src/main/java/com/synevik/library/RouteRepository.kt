package com.synevik.library

/**
 * Asks Google Directions (through the backend client's google client) for the route through the
 * given points: the encoded polyline of every step, the overview polyline, and the driving time
 * to the first point after the origin in millis. Null when the route cannot be had.
 */
class RouteRepository(private val api: CargofyApi) {
    suspend fun getRoute(url: String, points: List<RoutePoint>): GoogleRouteData? {
        // With no URL or no points, no request is made.
        if (url.isEmpty() || points.isEmpty()) return null
        val route = api.getRoute(url).value?.routes?.firstOrNull() ?: return null
        return GoogleRouteDataDTO(
            encodedRoute = route.legs.flatMap { leg -> leg.steps.map { it.polyline.points } },
            overviewPolyline = listOf(route.overviewPolyline.points),
            timeToFirstPoint = (route.legs.firstOrNull()?.duration?.value ?: 0) * 1000L,
        )
    }
}
