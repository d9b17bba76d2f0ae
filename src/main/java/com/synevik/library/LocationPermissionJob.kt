/*
 * Sends a known location to the view model's marker flow first, then to its focus point flow.
 */
package com.synevik.library

import android.location.Location

class LocationPermissionJob(
    private val location: Location?,
    private val viewModel: TripDetailViewModel
) {

    suspend operator fun invoke() {
        // A null location emits nothing to either flow.
        if (location == null) return
        viewModel.markerFlow.emit(location)
        viewModel.focusPointFlow.emit(location.toRoutePoint())
    }
}
