/*
 * Describes the JSON shape of a route-objects response for kotlinx.serialization: a data wrapper
 * holding location objects and report points, where each point may carry a user.
 */
package com.obrerex.shared.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MapRouteObjectsApi(
    val data: Data
) {

    @Serializable
    data class Data(
        val locations: List<MapObjectBase>,
        val reports: List<FastPoint>
    ) {
        @Serializable
        data class FastPoint(
            var id: Int,
            @SerialName("audio_file")
            val audioFile: String,
            @SerialName("direction_id")
            val directionId: Int,
            val height: Double,
            val lat: Double,
            val lng: Double,
            var note: String,
            @SerialName("type_id")
            val typeId: Int,
            val user: User?
        ) {
            /**
             * Decoded into the nullable user property of a point, and photo can also be reassigned
             * after decoding.
             */
            @Serializable
            data class User(
                val name: String,
                var photo: String
            )
        }
    }
}
