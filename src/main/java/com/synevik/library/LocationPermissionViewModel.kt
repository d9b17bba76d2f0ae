/*
 * On request, emits whether the stored preferences mark the location permission as asked, into a
 * shared flow that callers collect.
 */
package com.synevik.library

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class LocationPermissionViewModel(
    private val sp: AppPreferences,
    router: Router,
) : BaseViewModel3(router) {
    /**
     * There is no replay or buffer, so a value emitted while nothing collects is dropped.
     */
    private val permissionState = MutableSharedFlow<Boolean>()
    private val permissionGranted = permissionState
        .asSharedFlow()

    fun checkIsAllLocationPermissionGranted() = viewModelScope.launch {
        permissionState.emit(sp.isLocationPermissionAsked())
    }

    fun getPermissionGranted(): SharedFlow<Boolean> = permissionGranted
}
