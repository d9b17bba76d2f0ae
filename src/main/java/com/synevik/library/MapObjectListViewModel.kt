/*
 * Holds the state of a screen that lists map objects. It exposes three flows, each started by the
 * injected sharing strategy in viewModelScope: the saved country id, the cached map objects with
 * their distance from the user's saved position, and the selected filter attributes. Choosing a
 * map object or an address sends it to the router as a result and then navigates back.
 */
package com.synevik.library

import android.location.Location
import android.location.LocationManager
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

class MapObjectListViewModel(
    private val router: Router,
    private val getMapObjectsListCachedUseCase: MarkerListProvider,
    sp: AppPreferences,
    getMapObjectsListApiUseCase: CategoryRepository,
    getMapAttributesUseCase: GetMapAttributesUseCase,
    sharingStrategy: SharingStrategy
) : BaseMapViewModel(router, getMapAttributesUseCase, getMapObjectsListCachedUseCase, getMapObjectsListApiUseCase) {

    /**
     * Starts as null, so collectors see null until the preference read emits.
     */
    val countryId: Flow<String?> = flow {
        emit(sp.getCountryId())
    }.stateIn(viewModelScope, sharingStrategy.getSharingStarted(), null)

    /**
     * Starts as an empty list until the cached markers are loaded.
     */
    val cachedMapObjects: Flow<List<MapObject>> = flow {
        val mapObjects = getMapObjectsListCachedUseCase.getMarkers()
        val userLocation = Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = sp.getLatitude()
            longitude = sp.getLongitude()
        }
        // Store on each object its distance from the user's saved position
        mapObjects.forEach { mapObject ->
            val mapObjectLocation = Location(LocationManager.NETWORK_PROVIDER).apply {
                latitude = mapObject.latitude
                longitude = mapObject.longitude
            }
            // The distance is written onto the objects returned by the use case itself, not onto
            // copies.
            mapObject.distance = ViewExtensions.distanceInKm(userLocation, mapObjectLocation)
        }
        emit(mapObjects)
    }.stateIn(viewModelScope, sharingStrategy.getSharingStarted(), emptyList())

    /**
     * A replay of 1 lets late collectors get the last selection, but nothing is emitted before the
     * attributes are read.
     */
    val filterAttrsSelected: Flow<Map<String, Set<Int>>> = flow {
        emit(getSelectedAttributes())
    }.shareIn(viewModelScope, sharingStrategy.getSharingStarted(), 1)

    /**
     * Both selection methods send under the same key, so the receiver gets either a MapObject or
     * an Address2.
     */
    fun selectMapObject(mapObject: MapObject) {
        router.sendResult("SELECTED_ADDRESS", mapObject)
        goBack()
    }

    fun selectAddress(newAddress: Address2) {
        router.sendResult("SELECTED_ADDRESS", newAddress)
        goBack()
    }
}
