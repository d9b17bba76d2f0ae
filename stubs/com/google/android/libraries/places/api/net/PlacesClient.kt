// Part of the Google Places stand-in: the client calls this app makes.
package com.google.android.libraries.places.api.net

import com.google.android.gms.tasks.Task

/**
 * Only two calls exist here, while the SDK's client also has current-place and photo calls.
 */
interface PlacesClient {
    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse>
    fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse>
}
