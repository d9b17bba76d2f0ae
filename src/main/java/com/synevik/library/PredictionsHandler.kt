/*
 * Turns each autocomplete prediction, in response order, into an adapter item, replaces the
 * adapter's list and refreshes the dropdown.
 */
package com.synevik.library

import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse

internal class PredictionsHandler(private val adapter: PlacesAdapter) :
    ((FindAutocompletePredictionsResponse) -> kotlin.Unit) {

    override fun invoke(response: FindAutocompletePredictionsResponse) {
        response.autocompletePredictions
            .map { it.predictionToPlace() }
            .also { adapter.setItems(it) }
            .run { adapter.notifyDataSetChanged() }
    }
}
