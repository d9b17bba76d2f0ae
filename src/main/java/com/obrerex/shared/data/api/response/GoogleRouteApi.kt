/*
 * Data classes map a JSON route response for kotlinx.serialization. The root holds geocoded
 * waypoints and routes, each route holds bounds, an overview polyline and legs, and each leg holds
 * its steps. SerialName maps snake_case keys to camelCase properties. A property with a default
 * may be missing from the JSON, but one without a default must be present or decoding throws; this
 * covers coordinates, polylines and the numeric value of distances and durations.
 */
package com.obrerex.shared.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every list here defaults to empty, so a response without routes decodes to zero routes instead
 * of failing, and calling routes.first() on it would throw.
 */
@Serializable
data class GoogleRouteApi(
    @SerialName("geocoded_waypoints") val geocodedWaypoints: List<GeocodedWaypoint> = emptyList(),
    val routes: List<Route> = emptyList(),
    val status: String = ""
) {
    @Serializable
    data class GeocodedWaypoint(
        @SerialName("geocoder_status") val geocoderStatus: String = "",
        @SerialName("place_id") val placeId: String = "",
        val types: List<String> = emptyList()
    )

    /**
     * bounds and overviewPolyline have no default, so a route object that lacks either key makes
     * the whole response fail to decode.
     */
    @Serializable
    data class Route(
        val bounds: Bounds,
        val copyrights: String = "",
        val legs: List<Leg> = emptyList(),
        @SerialName("overview_polyline") val overviewPolyline: OverviewPolyline,
        val summary: String = "",
        @SerialName("waypoint_order") val waypointOrder: List<Int> = emptyList()
    ) {
        @Serializable
        data class Bounds(
            val northeast: Northeast,
            val southwest: Southwest
        ) {
            @Serializable
            data class Southwest(
                val lat: Double,
                val lng: Double
            )

            @Serializable
            data class Northeast(
                val lat: Double,
                val lng: Double
            )
        }

        /**
         * Leg declares its own Distance, Duration, StartLocation and EndLocation. Step declares
         * types with the same fields, but they are distinct classes, so a step's value cannot be
         * used where a leg's is expected without copying its fields.
         */
        @Serializable
        data class Leg(
            val distance: Distance,
            val duration: Duration,
            @SerialName("end_address") val endAddress: String = "",
            @SerialName("end_location") val endLocation: EndLocation,
            @SerialName("start_address") val startAddress: String = "",
            @SerialName("start_location") val startLocation: StartLocation,
            val steps: List<Step> = emptyList()
        ) {
            @Serializable
            data class EndLocation(
                val lat: Double,
                val lng: Double
            )

            /**
             * text may be absent and defaults to an empty string, while value is required.
             */
            @Serializable
            data class Distance(
                val text: String = "",
                val value: Int
            )

            @Serializable
            data class StartLocation(
                val lat: Double,
                val lng: Double
            )

            @Serializable
            data class Duration(
                val text: String = "",
                val value: Int
            )

            /**
             * htmlInstructions keeps the string exactly as it came in the JSON, because no
             * property here alters it.
             */
            @Serializable
            data class Step(
                val distance: Distance,
                val duration: Duration,
                @SerialName("end_location") val endLocation: EndLocation,
                @SerialName("html_instructions") val htmlInstructions: String = "",
                val polyline: Polyline,
                @SerialName("start_location") val startLocation: StartLocation,
                @SerialName("travel_mode") val travelMode: String = ""
            ) {
                @Serializable
                data class Distance(
                    val text: String = "",
                    val value: Int
                )

                @Serializable
                data class Duration(
                    val text: String = "",
                    val value: Int
                )

                @Serializable
                data class EndLocation(
                    val lat: Double,
                    val lng: Double
                )

                /**
                 * points is required and is kept as the raw string without any decoding here.
                 */
                @Serializable
                data class Polyline(
                    val points: String
                )

                @Serializable
                data class StartLocation(
                    val lat: Double,
                    val lng: Double
                )
            }
        }

        /**
         * OverviewPolyline has the same single required points string as the per-step Polyline,
         * but it is a separate type.
         */
        @Serializable
        data class OverviewPolyline(
            val points: String
        )
    }
}
