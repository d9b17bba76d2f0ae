/*
 * Drives a map screen of points of interest: the view collects shared flows for loading state,
 * categories, user position, the selected object and address detail, while marker lists and camera
 * coordinates go out through channels inherited from BaseMapViewModel. A selected object is kept
 * in a mutable field between calls. Tapping a feature loads and stores it, a location change
 * clears it, and setUserPosition consumes it once, emitting its coordinates and then clearing it.
 * Navigation goes through the router, and a result from the list screen comes back through a
 * result listener and is re-emitted after a one-second delay.
 */
package com.synevik.library

import android.location.Location
import android.location.LocationManager
import androidx.lifecycle.viewModelScope
import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.geometry.LatLng
import com.obrerex.tonadriver.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class MapWithObjectsViewModel(
    private val getMapObjectDetailUseCase: GetMapObjectDetailUseCase,
    private val getMapAttributesUseCase: GetMapAttributesUseCase,
    private val sp: AppPreferences,
    private val router: Router,
    private val screen: ScreenProvider,
    getMapObjectsListApiUseCase: CategoryRepository,
    getMapObjectsListCachedUseCase: MarkerListProvider,
    sharingStrategy: SharingStrategy,
) : BaseMapViewModel(
    router,
    getMapAttributesUseCase,
    getMapObjectsListCachedUseCase,
    getMapObjectsListApiUseCase,
) {

    /**
     * Reads the country id from preferences once collection starts under the given sharing
     * strategy; until then collectors see null.
     */
    private val countryId = flow {
        emit(sp.getCountryId())
    }.stateIn(
        viewModelScope,
        sharingStrategy.getSharingStarted(),
        null,
    )

    /**
     * No replay and no buffer: emit suspends until current subscribers take the value, and a value
     * emitted with no subscriber is lost.
     */
    private val selectedObjectChannel = MutableSharedFlow<MapObject>()

    private val selectedObjectFlow = selectedObjectChannel.asSharedFlow()

    private val loadingChannel = MutableSharedFlow<Boolean>()

    private val loadingFlow = loadingChannel.asSharedFlow()

    private val objectSelectionChannel = MutableSharedFlow<MapObject>()

    private val objectSelectionFlow = objectSelectionChannel.asSharedFlow()

    private val detailChannel = MutableSharedFlow<Address2>()

    private val detailFlow = detailChannel.asSharedFlow()

    /**
     * Replay of one with DROP_OLDEST lets a late collector get the latest category list, and emit
     * never suspends.
     */
    private val categoriesChannel = MutableSharedFlow<List<MapItem>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    private val categoriesFlow = categoriesChannel.asSharedFlow()

    private val userPositionChannel = MutableSharedFlow<Pair<Boolean, Location>>()

    private val userPositionFlow = userPositionChannel.asSharedFlow()

    /**
     * Same replay setup as categories, so a view that collects after mapStyleLoaded still gets the
     * last selection state.
     */
    private val hasSelectionChannel = MutableSharedFlow<Boolean>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    private val hasSelectionFlow = hasSelectionChannel.asSharedFlow()

    /**
     * Set by showDetailMapObjectData, and cleared by onLocationChanged and at the end of
     * setUserPosition.
     */
    private var selectedObject: MapObject? = null

    fun getDetailData(): SharedFlow<Address2> = detailFlow

    fun isLoading() = loadingFlow

    fun getCountryIdFlow(): StateFlow<String?> = countryId

    fun getCategories() = categoriesFlow

    fun getHasSelection() = hasSelectionFlow

    fun getUserPosition() = userPositionFlow

    fun getObjectSelection() = objectSelectionFlow

    fun getSelectedObjectFlow() = selectedObjectFlow

    fun mapStyleLoaded() = viewModelScope.launch {
        // The loading flag is the stored answer to whether location permission has already been
        // asked.
        loadingChannel.emit(sp.isLocationPermissionAsked())
        hasSelectionChannel.emit(selectedObject != null)
    }

    fun openMapScreen(countryId: Int) {
        router.navigateTo(screen.mapWithObjectsList(countryId))
    }

    fun openListScreen(countryId: Int) {
        router.navigateTo(screen.mapWithObjectsList(countryId))
    }

    /**
     * Stores the filter in the base-class filterId, so a later setMapObjectsCategoriesAdapter
     * marks the matching category as selected.
     */
    fun onMapObjectTypeClicked(id: Int?) = viewModelScope.launch {
        filterId = id
        val markers = getFilteredMapObjectList(filterId)
        mapObjectsChannel.emit(markers)
        val objects = markers.map { marker ->
            LatLng(marker.latitude, marker.longitude)
        }
        latLngsChannel.emit(objects)
    }

    fun onShowListButtonClicked(countryId: Int) {
        // The listener is registered before navigating, so the list screen's result under this key
        // reaches onAddressSelected; the lambda returns Unit explicitly.
        router.setResultListener("SELECTED_ADDRESS") { onAddressSelected(it); Unit }
        router.navigateTo(screen.mapWithObjectsList(countryId))
    }

    fun onLocationChanged(location: Location) {
        selectedObject = null
        loadMapObjects(
            latitude = location.latitude,
            longitude = location.longitude,
        )
    }

    private fun onAddressSelected(data: Any?) {
        viewModelScope.launch {
            // Waits one second before emitting; a result that is neither MapObject nor Address2 is
            // ignored.
            delay(1000L)
            when (data) {
                is MapObject -> objectSelectionChannel.emit(data)
                is Address2 -> detailChannel.emit(data)
            }
        }
    }

    fun setMapObjectsCategoriesAdapter() = viewModelScope.launch {
        val titles = listOf(
            R.string.map_objects_gas_station,
            R.string.map_objects_parking,
            R.string.map_objects_repair,
            R.string.map_objects_eat,
            R.string.map_objects_tires,
            R.string.map_objects_motel,
            R.string.map_objects_wash,
            R.string.map_objects_rest,
            R.string.map_objects_store,
            R.string.map_objects_dealer,
        )
        // Icon entries are paired with titles by position, so the entries must come in the same
        // order as the titles and number at most ten, or titles[index] throws; an entry whose key
        // equals filterId is marked selected.
        val items = MapObjectIcons.getIcons().entries.mapIndexed { index, (countryId, icon) ->
            MapItem(
                iconRes = icon.toInt(),
                titleRes = titles[index],
                id = countryId.toInt(),
                isSelected = countryId.toInt() == filterId,
            )
        }
        categoriesChannel.emit(items)
    }

    fun setUserPosition(
        ignore: Boolean,
        location: Location?,
    ) = viewModelScope.launch {
        // A pending selection forces ignore to false, so ignore=true with a selected object emits
        // (false, loc).
        val shouldIgnore = if (selectedObject != null) false else ignore
        // With no location given, falls back to the stored latitude and longitude under the
        // network provider name.
        val loc = location ?: Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = sp.getLatitude()
            longitude = sp.getLongitude()
        }
        userPositionChannel.emit(shouldIgnore to loc)
        hasSelectionChannel.emit(selectedObject != null)
        // With no selection, processing stops after the position and selection state are emitted.
        val selected = selectedObject ?: return@launch
        latLngsChannel.emit(
            listOf(
                LatLng(selected.latitude, selected.longitude)
            )
        )
        selectedObjectChannel.emit(selected)
        // Cleared after emitting, so the selection is centred only once.
        selectedObject = null
    }

    fun showDetailMapObjectData(feature: Feature) = viewModelScope.launch {
        // A missing or non-numeric feature id becomes -1 and is still passed to getDetail; a null
        // result leaves the current selection unchanged.
        val objectId = feature.id()
            ?.let { id ->
                id.toIntOrNull()
            }
            ?: -1
        val item = getMapObjectDetailUseCase.getDetail(objectId)
        if (item != null) {
            selectedObject = item
            selectedObjectChannel.emit(item)
        }
    }

    fun clearFilteredMarkers() = viewModelScope.launch {
        // Resets isSelected on every attribute option in place, then passes a null filter to
        // setFilteredMarkers.
        getMapAttributesUseCase.getAttributes().forEach { group ->
            group.attributes.forEach { option -> option.isSelected = false }
        }
        setFilteredMarkers(null)
    }
}
