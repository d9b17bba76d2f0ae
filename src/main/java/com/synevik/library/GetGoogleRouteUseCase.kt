/*
 * Builds a relative Directions API path from route points and a key. It then asks the repository
 * for the route on the injected coroutine context. The points list is passed along with the URL.
 */
package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class GetGoogleRouteUseCase(
    private val googleRouteRepository: RouteRepository,
    private val coroutineContext: CoroutineContext,
) {
    private fun buildDirectionsUrl(
        key: String,
        points: List<RoutePoint>,
    ): String {
        // An empty list yields an empty string, which is still passed to the repository.
        if (points.isEmpty()) return ""

        val origin = "origin=${points.first().lat},${points.first().lng}"
        val destination = "destination=${points.last().lat},${points.last().lng}"
        var url = "maps/api/directions/json?$origin&$destination"

        // Only the points between the first and last become waypoints. For points A, B, C, D the
        // URL gets origin=A, destination=D and waypoints=B|C. With one point, origin and
        // destination are the same.
        if (points.size > 2) {
            url += "&waypoints="
            var status = ""

            points.subList(1, points.lastIndex).forEachIndexed { index, point ->
                status = "${point.lat},${point.lng}"
                url += status
                // The separator is left off after the final middle point, so no trailing "|" is
                // added.
                if (index != points.subList(1, points.lastIndex).lastIndex) url += "|"
            }
        }

        url += "&key=$key"
        return url
    }

    suspend operator fun invoke(key: String, points: List<RoutePoint>): GoogleRouteData?
    = withContext(coroutineContext) {
        googleRouteRepository.getRoute(buildDirectionsUrl(key, points), points)
    }
}
