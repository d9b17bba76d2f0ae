// Part of the Google Places stand-in: a PlacesClient that answers predictions and place details from a place list.
package com.google.android.libraries.places.api

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient

internal class PlaceListClient(private val places: List<ListedPlace>) : PlacesClient {

    /** Places whose name or address holds the query, in the requested countries and of the requested type. */
    override fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> {
        val query = request.query?.trim().orEmpty()
        val found = if (query.isEmpty()) emptyList() else places.filter { place ->
            (place.name.contains(query, true) || place.address.contains(query, true)) &&
                (request.countries.isEmpty() || request.countries.any { it.equals(place.countryCode, true) }) &&
                when (request.typeFilter) {
                    // REGIONS is answered with cities too, whereas the real service returns
                    // regions such as provinces for it.
                    TypeFilter.CITIES, TypeFilter.REGIONS -> place.isCity
                    TypeFilter.ADDRESS -> !place.isCity
                    else -> true
                }
        }
        val predictions = found.map { place ->
            AutocompletePrediction(place.id, place.name, place.address.removePrefix(place.name).removePrefix(", "), place.address)
        }
        // The task is already complete when it is returned, with no network call, so listeners run
        // at once; the real client finishes later.
        return Tasks.forResult(FindAutocompletePredictionsResponse(predictions))
    }

    /** The place with the requested id, with only the requested fields filled; an unknown id fails as NOT_FOUND. */
    override fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> {
        // An unknown id fails with CommonStatusCodes.ERROR and gives NOT_FOUND only in the
        // message, unlike the real client's not-found status code.
        val place = places.firstOrNull { it.id == request.placeId }
            ?: return Tasks.forException(ApiException(Status(CommonStatusCodes.ERROR, "NOT_FOUND: ${request.placeId}")))
        val fields = request.placeFields
        val components = listOf(
            AddressComponent(place.streetNumber, listOf("street_number")),
            AddressComponent(place.street, listOf("route")),
            AddressComponent(place.city, listOf("locality", "political")),
            AddressComponent(place.region, listOf("administrative_area_level_1", "political")),
            AddressComponent(place.country, listOf("country", "political")),
        ).filter { it.name.isNotEmpty() }
        return Tasks.forResult(
            FetchPlaceResponse(
                Place(
                    id = place.id.takeIf { Place.Field.ID in fields },
                    name = place.name.takeIf { Place.Field.NAME in fields },
                    address = place.address.takeIf { Place.Field.ADDRESS in fields },
                    latLng = LatLng(place.latitude, place.longitude).takeIf { Place.Field.LAT_LNG in fields },
                    addressComponents = AddressComponents(components).takeIf { Place.Field.ADDRESS_COMPONENTS in fields },
                )
            )
        )
    }
}
