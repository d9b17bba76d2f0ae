package com.synevik.library

import android.location.Geocoder
import android.location.Location
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Picking an address on the map: the map centre is reverse geocoded into the address offered for confirmation, the
 * road objects around it are shown, and the confirmed address goes back to the caller as "SELECTED_ADDRESS".
 */
class MapSelectAddressViewModel(
    router: Router,
    private val markerListProvider: MarkerListProvider,
    private val categoryRepository: CategoryRepository,
) : BaseViewModel3(router) {

    private val router: Router = router

    /**
     * Replay 1 with DROP_OLDEST means a new collector gets the latest list at once and emit never
     * suspends.
     */
    private val mapObjectsChannel = MutableSharedFlow<List<MapObject>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val mapObjects: SharedFlow<List<MapObject>> = mapObjectsChannel.asSharedFlow()

    /**
     * Same policy as the objects: a collector that subscribes later still gets the last looked-up
     * address.
     */
    private val newAddressChannel = MutableSharedFlow<Address2>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val newAddress: SharedFlow<Address2> = newAddressChannel.asSharedFlow()

    /** The objects already loaded, for the map's first style. */
    fun getMapCategories() = viewModelScope.launch {
        mapObjectsChannel.emit(markerListProvider.getMarkers())
    }

    /** The objects around a point the map was moved to. */
    fun getAddressFromCoordinates(latitude: Double, longitude: Double) = viewModelScope.launch {
        // The fetch is awaited before the markers are read.
        categoryRepository.fetchMapObjects(latitude, longitude)
        mapObjectsChannel.emit(markerListProvider.getMarkers())
    }

    /**
     * The address at the map centre; a failed or empty lookup gives the unknown city and location texts.
     */
    fun getNearestTerminal(geocoder: Geocoder, location: Location, cityUnknown: String, locationUnknown: String) =
        viewModelScope.launch {
            val found = withContext(Dispatchers.IO) {
                // Runs on the IO dispatcher because the lookup may block. An exception, a null
                // result or an empty list all give null here.
                runCatching { geocoder.getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull() }.getOrNull()
            }
            // The coordinates are always those of the given location, even when the lookup found
            // nothing.
            newAddressChannel.emit(
                Address2(
                    city = found?.locality ?: cityUnknown,
                    route = found?.thoroughfare.orEmpty(),
                    streetNumber = found?.subThoroughfare.orEmpty(),
                    address = found?.getAddressLine(0) ?: locationUnknown,
                    latitude = location.latitude,
                    longitude = location.longitude,
                )
            )
        }

    fun onConfirmAddress(address: Address2) {
        // The address goes out under "SELECTED_ADDRESS" before the screen closes, so the caller
        // must listen on that key.
        router.sendResult("SELECTED_ADDRESS", address)
        goBack()
    }

    fun onCloseSelectAddressScreen() {
        goBack()
    }
}
