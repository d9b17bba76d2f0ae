/*
 * Describes a paged JSON response of freight loads, decoded with kotlinx.serialization. Each load
 * record carries its route waypoints, an optional active bid, company and user, and the response
 * can include paging metadata. Several fields are var, so callers can change them after decoding.
 */
package com.obrerex.shared.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * meta defaults to null, so a response without a "meta" key still decodes, while data has no
 * default and must be present.
 */
@Serializable
data class LoadDataApi(
    var data: List<Data>,
    var meta: Meta? = null
) {

    /**
     * The JSON key "length" is stored in deep, and truck body, loading types and truck parameters
     * arrive as string ids rather than nested objects.
     */
    @Serializable
    data class Data(
        val capacity: Double,
        var distance: Double,
        val duration: Double,
        val height: Double,
        val volume: Double,
        val id: String,
        @SerialName("length") val deep: Double,
        @SerialName("loading_types") val loadingTypeIds: List<String>,
        val name: String,
        var price: Double,
        @SerialName("truck_body") val truckBodyId: String,
        @SerialName("truck_parameters") val truckParameters: List<String>,
        val waypoints: List<Waypoint>,
        val width: Double,
        @SerialName("is_fav") var isFav: Boolean,
        @SerialName("is_cash") var isCash: Boolean,
        @SerialName("payment_type") var paymentType: String,
        @SerialName("created_at") val createdAt: String,
        @SerialName("active_bid") val activeBid: ActiveBid?,
        val company: Company?,
        val user: User?
    ) {

        /**
         * One stop on the route, with its dates kept as raw strings.
         */
        @Serializable
        data class Waypoint(
            var city: String,
            @SerialName("date_from") val dateFrom: String,
            @SerialName("date_to") val dateTo: String,
            val lat: Double,
            val lng: Double,
            val name: String
        )

        /**
         * isBidCancel is nullable, so a JSON null there decodes without error.
         */
        @Serializable
        data class ActiveBid(
            var id: Int,
            val price: Double,
            val status: Int,
            @SerialName("is_canceled") var isBidCancel: Boolean?
        )

        /**
         * legalUsrUa defaults to null, so the key may be absent from the JSON.
         */
        @Serializable
        data class Company(
            var name: String,
            @SerialName("legal_usr_ua") var legalUsrUa: String? = null,
        )

        @Serializable
        data class User(
            var photo: String,
            @SerialName("first_name") var firstName: String,
            @SerialName("last_name") var lastName: String,
            var email: String,
            var phone: String,
        )

    }

    /**
     * Paging counters are read from the "current_page" and "last_page" keys.
     */
    @Serializable
    data class Meta(
        @SerialName("current_page") val currentPage: Int,
        @SerialName("last_page") val lastPage: Int,
        var total: Int
    )

}
