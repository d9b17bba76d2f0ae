/*
 * Silently reloads trip data when a pushed value matches the trip currently shown.
 */
package com.synevik.library

class PushUpdateTripJob(
    private val value: String?,
    private val viewModel: TripDetailViewModel
) {

    suspend operator fun invoke() {
        // Null or empty values, and ids of other trips, are ignored.
        if (!value.isNullOrEmpty() && value == viewModel.tripId) {
            viewModel.loadTripData(tripId = value, silently = true)
        }
    }
}
