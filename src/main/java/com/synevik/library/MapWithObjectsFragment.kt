/*
 * Shows a map of categorized map objects around the driver, with a moving truck marker for the
 * driver's own position and a bottom sheet of details for a tapped object. State flows from the
 * activity-scoped view model into the map through the collectors started in onCreate. Map taps,
 * category chips, filter results and places search send events back to the view model. Each
 * category is drawn from a GeoJSON source and symbol layer named by its numeric type, plus a
 * second "selected" pair that highlights one feature, while featuresById maps rendered features
 * back to object ids. Location arrives by broadcast once permission is granted and from the bound
 * LocationService, and the receiver, service binding, animator and MapView set up for the view are
 * released in onDestroyView.
 */
package com.synevik.library

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.locationlayer.LocationLayerPlugin
import by.kirich1409.viewbindingdelegate.viewBinding
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.services.LocationService
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull

/**
 * Implements OnMapReadyCallback so that getMapAsync in onViewCreated delivers the map to
 * onMapReady, and BackPressHandler so the host can route back presses to the double-back exit.
 */
class MapWithObjectsFragment(): MapFragmentBase(R.layout.map_screen), BackPressHandler, OnMapReadyCallback {

    /**
     * Bound to the fragment's view, so it is only usable between onViewCreated and onDestroyView;
     * the MapView lifecycle overrides below reach the map through it.
     */
    private val binding by viewBinding(MapScreenBinding::bind)

    /**
     * Injected in onAttach, and it must be set before viewModel is first read, which happens in
     * onCreate through setFlowObservers.
     */
    lateinit var factory: ViewModelFactory

    /**
     * Scoped to the activity, so its state outlives this fragment's view and is shared with other
     * fragments of the same activity.
     */
    private val viewModel: MapWithObjectsViewModel by activityViewModels { factory }

    /**
     * Null until setupBottomSheet runs in onViewCreated; every use is null-safe, so earlier calls
     * do nothing.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

    /**
     * Created on first use in showMapObject and reused for every object shown afterwards; NONE
     * skips locking because it is only touched from the main thread.
     */
    private val bottomSheetAdapter by lazy(LazyThreadSafetyMode.NONE) { AttributeNamesAdapter() }

    /**
     * Start point for the next marker animation; while it is null, as before the first fix, a new
     * position is drawn without animating.
     */
    private var lastLocation: Location? = null
    /**
     * Set only inside addUserPositionLayer once the style is ready, and reset to null in
     * onDestroyView so the next view builds the layer again.
     */
    private var userPositionLayer: SymbolLayer? = null
    private var userPositionSource: GeoJsonSource? = null

    /**
     * Last object shown in the sheet; it is reopened when loading finishes and cleared by
     * showAllObjects and clearSelection.
     */
    private var selectedMapObject: MapObject? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that factory is already available to everything
        // that follows in the fragment lifecycle.
        context.appContainer.injectMapWithObjectsFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        // Mapbox must be initialized before the layout containing the MapView is inflated, which
        // happens after onCreate.
        Mapbox.getInstance(requireContext(), "YOUR_MAPBOX_ACCESS_TOKEN")
        // Collectors are started here with the fragment lifecycle rather than the view lifecycle,
        // so they are set up once per fragment instance and not again when the view is recreated.
        setFlowObservers()
    }

    /**
     * Built when the categories flow emits; until then getSelectedCategoryId returns null.
     */
    private var categoriesAdapter: ItemListAdapter? = null

    /**
     * Non-null only while the service is connected; binding is asynchronous, so it can still be
     * null in onMapReady, and callers that need fallbackLocation return early in that case.
     */
    private var locationService: LocationService? = null

    private var locationAnimator: ValueAnimator? = null

    /**
     * Keyed by map object id; addCategoryLayer uses getOrPut, so the first Feature created for an
     * id is kept and reused, together with its isSelected flag, across reloads until the view is
     * destroyed.
     */
    private var featuresById = mutableMapOf<Int, Feature>()

    private var locationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the permission-granted action is handled, and an intent that carries no
            // Location extra is ignored.
            if (intent.action == "LOCATION_PERMISSION_GRANTED") {
                val location: Location? =
                    intent.extras?.get("location") as Location?
                if (location != null) {
                    // The true flag asks setUserPosition to move the camera to this fix, and
                    // objects are then loaded around the same point.
                    viewModel.setUserPosition(true, location)
                    viewModel.loadMapObjects(location.latitude, location.longitude)
                }
            }
        }
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The cast relies on the service returning its LocalBinder, which means it runs in the
            // same process.
            locationService = (service as LocationService.LocalBinder).getService()
            // Null emissions from the service state are dropped, so onServiceLocation only ever
            // receives a real Location.
            locationService?.locationState?.filterNotNull()?.let { flow ->
                flow.collectFlowData({ location: Location -> onServiceLocation(location) }, lifecycle)
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            locationService = null
        }
    }

    /**
     * Releases what onViewCreated set up; the animator is cancelled so its update listener stops
     * writing to the user-position source after the source has been dropped.
     */
    override fun onDestroyView() {
        userPositionLayer = null
        userPositionSource = null
        featuresById.clear()
        locationAnimator?.cancel()

        // Matches registerLocationReceiver and bindLocationService, both called from
        // onViewCreated.
        context?.unregisterReceiver(locationReceiver)

        context?.unbindService(serviceConnection)

        // The MapView is looked up from the fragment view and destroyed before super.onDestroyView
        // releases the view itself.
        view?.findViewById<MapView>(R.id.map_view)?.onDestroy()
        super.onDestroyView()
    }


    /**
     * MapView needs its host to forward lifecycle events, and this override and the four after it
     * each forward one event before calling super.
     */
    override fun onLowMemory() {
        binding.mapView.onLowMemory()
        super.onLowMemory()
    }


    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        binding.mapView.onResume()
        super.onResume()
    }

    override fun onStart() {
        binding.mapView.onStart()
        super.onStart()
    }

    override fun onStop() {
        binding.mapView.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and the bottom sheet are wired first, then the location sources are connected,
        // and the map is requested last; onMapReady arrives later.
        setupClickListeners()
        setupResultListener()
        setupBottomSheet()
        registerLocationReceiver()
        bindLocationService()
        binding.mapView.getMapAsync(this)
        viewModel.setMapObjectsCategoriesAdapter()
    }

    override fun onMapReady(map: MapboxMap) {
        // Stores the map in the field used by every other map call here; until this point those
        // calls do nothing because the field is still null.
        mapboxMap = map

        val uiSettings = map.uiSettings
        // Rotation and tilt are disabled, so the only way the bearing changes is
        // centerOnUserLocation setting it from the location.
        uiSettings.isRotateGesturesEnabled = false
        uiSettings.isTiltGesturesEnabled = false
        uiSettings.isCompassEnabled = false

        // Only seeds the view model when the service has already connected by the time the map is
        // ready.
        locationService?.let {
            viewModel.onLocationChanged(it.fallbackLocation)
        }

        val onStyleLoaded = Style.OnStyleLoaded { style -> setupStyle(map, style) }

        // For example, in night mode the masked value equals UI_MODE_NIGHT_YES and the night asset
        // is used; with no context the value is null and the day asset is chosen.
        val uiMode = context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)

        val styleUrl = if(uiMode == Configuration.UI_MODE_NIGHT_YES) "asset://style_mapbox_night.json"
        else "asset://style_mapbox_day.json"

        // setupStyle runs from the callback only after the style has loaded, and the location
        // layer depends on that.
        map.setStyle(Style.Builder().fromUri(styleUrl), onStyleLoaded)

        mapboxMap?.addOnCameraIdleListener(cameraIdleListener)
        mapboxMap?.addOnMapClickListener { onMapClick(it) }
    }

    /**
     * Kept in a field so the same listener instance is the one registered with the map.
     */
    private val cameraIdleListener = MapboxMap.OnCameraIdleListener { onCameraIdle() }

    // Reloads map objects once the camera has moved at least 10 km away from the user.
    private fun onCameraIdle() {
        // Returns early when the map or the service is missing. For example, a camera target
        // 12,500 m from the fallback location gives 12.5 km, which is at least 10, so objects
        // reload around the camera target; at 9,000 m nothing happens.
        val cameraPos = mapboxMap?.cameraPosition?.target ?: return
        val userPosition = cameraPos.toLocation()
        val userLocation = locationService?.fallbackLocation ?: return

        val distInKm = userLocation.distanceTo(userPosition) / 1000
        if (distInKm >= 10f) {
            viewModel.loadMapObjects(cameraPos.latitude, cameraPos.longitude)
        }
    }

    /**
     * Returning true consumes the click, so it goes no further.
     */
    private fun onMapClick(point: LatLng): Boolean {
        binding.autoCompleteWhereToGo.clearFocus()
        hideKeyboardFromView(binding.autoCompleteWhereToGo)
        // The two-action button stays visible only while a category chip is selected.
        setTwoActionButtonVisible(getSelectedCategoryId() != null)
        selectFeatureAt(point)
        return true
    }

    private fun selectFeatureAt(point: LatLng) {
        // The sheet is hidden first; if a feature is hit, the view model's detail flow opens it
        // again.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        val screenPoint = mapboxMap?.projection?.toScreenLocation(point)
        // Queries every category layer named "layer_<type>" at the tapped screen point, so only
        // rendered category markers can be hit.
        val features = screenPoint?.let { pointF ->
            MapObjectIcons.getIcons().keys.flatMap { type ->
                mapboxMap?.queryRenderedFeatures(pointF, "layer_$type") ?: emptyList()
            }
        } ?: emptyList()
        if (features.isNotEmpty()) {
            // Feature ids are the object ids written as strings by addCategoryLayer, which is why
            // they convert back to Int and why the featuresById lookup below expects the id to be
            // present.
            val featureId = features.first().id()!!.toInt()
            // Clears the selection highlight in every category, keeping the isSelected flag only
            // on the tapped feature.
            MapObjectIcons.getIcons().keys.forEach { updateSelectedItem(it, featureId) }
            val feature = featuresById[featureId]!!
            viewModel.showDetailMapObjectData(feature)
        } else {
            MapObjectIcons.getIcons().keys.forEach { updateSelectedItem(it, null) }
        }
    }

    override fun onBackPressed(): Boolean {
        return handleDoubleBackExit()
    }

    /**
     * Reached from both selection flows and after loading finishes; it records the object, shrinks
     * extended FABs, highlights the marker, fills and expands the sheet, and animates the camera
     * to the object at zoom 14.
     */
    private fun fillBottomSheetContainer(mapObject: MapObject) {
        selectedMapObject = mapObject
        if (binding.addObjectFab.isExtended) resetFilterViews()
        toggleMapObjectSelected(mapObject)
        binding.shadowView.visibility = View.VISIBLE
        showMapObject(mapObject)
        // The edit FAB asks the view model for the object's details again, but only if its feature
        // is still cached.
        binding.editMarkerFab.setOnClickListener { featuresById[mapObject.id]?.let(viewModel::showDetailMapObjectData) }
        moveCamera(LatLng(mapObject.latitude, mapObject.longitude))
    }

    /**
     * Flips the feature's isSelected flag and puts only that feature into the category's selected
     * source; the selected layer is shown when the flag turns true and hidden when it turns false.
     * Does nothing if the object has no cached feature.
     */
    private fun toggleMapObjectSelected(mapObject: MapObject) {
        val feature = featuresById[mapObject.id] ?: return
        val type = mapObject.categoryId
        val isSelected = feature.getBooleanProperty("isSelected")
        feature.addBooleanProperty("isSelected", !isSelected)
        val layer = getOrCreateSymbolLayer(type.toString(), "selected_layer_${type}", "selected_source_${type}")
        getOrCreateGeoJsonSource("selected_source_${type}").setGeoJson(feature)
        if (isSelected) {
            hideLayer(layer)
        } else {
            showLayer(layer)
        }
    }

    private fun setupStyle(map: MapboxMap, style: Style) {
        // Built only after the style has loaded, because the location layer plugin needs that
        // style; the view model is told afterwards.
        val symbolLayerManager = LocationLayerPlugin(binding.mapView, map, style)
        symbolLayerManager.setLocationLayerEnabled(true)
        viewModel.mapStyleLoaded()
    }

    /**
     * While the search field is focused, the button shows the close icon, is visible only when
     * there is text, and clears the text on click, posted to the field's queue. When focus is
     * lost, it shows the list icon and opens the category list again.
     */
    private fun onFocusChanged(
        closeIcon: Drawable?,
        listIcon: Drawable?,
        view: View,
        hasFocus: Boolean
    ) {
        val clickListener = if(hasFocus) {
            (view as AutoCompleteTextView).let { v ->
                binding.twoActionButtonImage.setImageDrawable(closeIcon)
                setTwoActionButtonVisible(v.text.isNotEmpty())
                View.OnClickListener { v.post { v.text?.clear() } }
            }
        } else {
            binding.twoActionButtonImage.setImageDrawable(listIcon)
            View.OnClickListener { onTwoActionClicked(it) }
        }
        binding.twoActionButtonImage.setOnClickListener(clickListener)
    }

    private fun setupClickListeners() {
        // Starts in map mode, with the add, filter and location FABs shown and the edit FAB
        // hidden.
        setFilterViewsEnabled(false)
        val closeIcon = getDrawable(R.drawable.close_black)
        val listIcon = getDrawable(R.drawable.map_object_list)
        // Default action until the search field first gains focus; onFocusChanged replaces it from
        // then on.
        binding.twoActionButtonImage.setOnClickListener(::onTwoActionClicked)
        binding.autoCompleteWhereToGo.onFocusChangeListener = View.OnFocusChangeListener { view: View, hasFocus: Boolean ->
            onFocusChanged(closeIcon, listIcon, view, hasFocus)
        }
        val openFilterListener = View.OnClickListener { openFilterSheet(it) }
        binding.filterFab.setOnClickListener(openFilterListener)
        binding.filterCountText.setOnClickListener(openFilterListener)
        binding.clearFiltersText.setOnClickListener(::clearFilters)
        binding.focusOnLocationFab.setOnClickListener { centerOnUserLocation() }
        binding.openDrawerImage.setOnClickListener(::onShowListButtonClicked)
        binding.addObjectFab.setOnClickListener(::showAllObjects)
    }

    private fun onShowListButtonClicked(view: View) {
        callOpenMenu()
    }

    private fun onTwoActionClicked(view: View) {
        // Does nothing when no category chip is selected.
        getSelectedCategoryId()?.let { viewModel.onShowListButtonClicked(it) }
    }

    private fun clearFilters(view: View) {
        viewModel.clearFilteredMarkers()
    }

    private fun showAllObjects(view: View) {
        selectedMapObject = null
        // A null type asks the view model for all categories.
        viewModel.onMapObjectTypeClicked(null)
    }

    private fun setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.includedBottomSheet.bottomSheetContainer)
        // The sheet must be hideable to start in STATE_HIDDEN and to be dismissed by
        // selectFeatureAt and showRouteSheet.
        bottomSheetBehavior?.isHideable = true
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Whenever the sheet is hidden, by a swipe or in code, the map FABs come back,
                // every selection highlight is cleared and the shadow is removed.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    setFilterViewsEnabled(false)
                    MapObjectIcons.getIcons().keys.forEach { updateSelectedItem(it, null) }
                    binding.shadowView.visibility = View.GONE
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })
    }

    /**
     * Called on each categories emission and replaces the adapter each time.
     */
    private fun setCategoriesAdapter(categories: List<MapItem>) {
        categoriesAdapter = ItemListAdapter(categories) { mapObject, isSelected ->
            MapObjectIcons.getIcons().forEach { removeCategoryLayers(it.key) }
            setTwoActionButtonVisible(
                isSelected || !binding.autoCompleteWhereToGo.text.isNullOrEmpty()
            )
            // Deselecting a chip passes null, which shows all categories again.
            viewModel.onMapObjectTypeClicked(if (isSelected) mapObject.id else null)
        }.also { adapter ->
            binding.mapObjectsRecyclerView.adapter = adapter
            // Scrolls to the chip that is already selected and shows the two-action button for it.
            categories.firstOrNull { it.isSelected }?.let { mapObject ->
                binding
                    .mapObjectsRecyclerView
                    .layoutManager
                    ?.scrollToPosition(categories.indexOf(mapObject))
                setTwoActionButtonVisible(true)
            }
        }
    }

    private fun setFlowObservers() {
        viewModel.mapObjectsFlow.collectFlowData(::handleNewMapObjectsList, lifecycle)
        viewModel.getUserPosition().collectFlowData(::setUserPosition, lifecycle)
        viewModel.latLngs.collectFlowData(::focusOnCategoryInBounds, lifecycle)
        // Two flows feed fillBottomSheetContainer, this one and getObjectSelection, so an object
        // can open the sheet from either source.
        viewModel.getSelectedObjectFlow().collectFlowData(::fillBottomSheetContainer, lifecycle)
        viewModel.selectedAttributesFlow.collectFlowData(::showFilteredMarkers, lifecycle)
        viewModel.getCategories().collectFlowData(::setCategoriesAdapter, lifecycle)
        viewModel.selectedCount.collectFlowData(::updateFilterCountView, lifecycle)
        viewModel.getHasSelection().collectFlowData(::setClearFilterButtonVisibility, lifecycle)
        viewModel.hasMarkers.collectFlowData(::collapsedFabState, lifecycle)
        // Null country ids are dropped, so places search is only configured once a country is
        // known.
        viewModel.getCountryIdFlow().filterNotNull().collectFlowData(::setGooglePlacesApi, lifecycle)
        viewModel.getObjectSelection().collectFlowData(::fillBottomSheetContainer, lifecycle)
        viewModel.getDetailData().collectFlowData({
            // Detail data moves the camera at zoom 10, wider than the default 14 used by
            // moveCamera.
            moveCamera(LatLng(it.latitude, it.longitude), zoom = 10.0)
        }, lifecycle)
        viewModel.isLoading().collectFlowData({
            when {
                // Without location permission, the app is asked by broadcast to request it; the
                // receiver above picks up the grant.
                !requireContext().hasLocationPermission(it) -> context?.sendBroadcast(Intent("ASK_LOCATION_PERMISSION"))
                selectedMapObject != null -> {
                    // With a selected object, the sheet is refilled once the fragment is resumed
                    // plus one second, then left collapsed.
                    lifecycleScope.launchWhenResumed {
                        delay(1000)
                        fillBottomSheetContainer(selectedMapObject!!)
                        fillBottomSheetContainer(selectedMapObject!!)
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }
                else -> {
                    // With no selected object, the service is asked to publish its last known
                    // location, which then arrives through the service flow.
                    locationService?.publishLastKnownLocation(requireContext().locationManager)
                }
            }
        }, lifecycle)
    }

    /**
     * The first element of the pair says whether to move the camera. If an animation is running,
     * its current interpolated point becomes the new start point, so the marker continues from
     * where it was drawn instead of jumping. Each new fix then animates over 3 s from the previous
     * one.
     */
    private fun setUserPosition(data: Pair<Boolean, Location>) {
        if (data.first) moveCamera(LatLng(data.second))
        locationAnimator?.let {
            if (it.isStarted) {
                lastLocation = (locationAnimator?.animatedValue as Location)
                locationAnimator?.cancel()
            }
        }
        lastLocation?.let { location ->
            locationAnimator = ValueAnimator.ofObject(locationEvaluator, location, data.second)
                .setDuration(3000)
                .also { valueAnimator ->
                    valueAnimator.addUpdateListener(updateListener)
                    valueAnimator.start()
                }
        }
        lastLocation = data.second
        // The layer is created only when both the source and the layer are missing, which is the
        // case on the first fix after each view creation.
        if (userPositionSource == null && userPositionLayer == null) addUserPositionLayer(data.second)
    }

    private fun collapsedFabState(isCollapsed: Boolean) {
        if (isCollapsed) resetFilterViews()
        else delayAction(10000L) { if (binding.addObjectFab.isExtended) resetFilterViews() }
    }

    private fun resetFilterViews() {
        binding.addObjectFab.shrink()
        binding.filterFab.shrink()
    }

    /**
     * True switches to object mode, hiding the map FABs and showing edit; false reverses this.
     */
    private fun setFilterViewsEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            binding.addObjectFab.hide()
            binding.filterFab.hide()
            binding.focusOnLocationFab.hide()
            binding.editMarkerFab.show()
        } else {
            binding.addObjectFab.show()
            binding.filterFab.show()
            binding.focusOnLocationFab.show()
            binding.editMarkerFab.hide()
        }
        // The badge text is parsed back to a number, and non-numeric text counts as 0. For
        // example, "3" with isEnabled false keeps the badge visible, while "0" or object mode
        // hides it.
        val filterCount = binding.filterCountText.text.toString().toIntOrNull() ?: 0
        binding.filterCountText.visibility = if (!isEnabled && filterCount != 0) View.VISIBLE else View.GONE
    }

    /**
     * Runs on every animation frame, moving the marker's point and rotating its icon to the
     * interpolated bearing.
     */
    private val updateListener = ValueAnimator.AnimatorUpdateListener { valueAnimator ->
        (valueAnimator.animatedValue as Location).let {
            userPositionSource?.setGeoJson(Point.fromLngLat(it.longitude, it.latitude))
            userPositionLayer?.withProperties(PropertyFactory.iconRotate(it.bearing))
        }
    }

    private fun addUserPositionLayer(location: Location) {
        // Runs inside getStyle, so the source, layer and icon are only added once a style is
        // available.
        mapboxMap?.getStyle { style ->
            val source = GeoJsonSource(
                "user-position-source-id",
                Feature.fromGeometry(
                    Point.fromLngLat(
                        location.longitude,
                        location.latitude
                    )
                )
            )
            style.addSource(source)
            userPositionSource = source

            val layer = SymbolLayer(
                "user-position-layer-id",
                "user-position-source-id"
            ).withProperties(
                PropertyFactory.iconImage("user-position-marker_icon"),
                PropertyFactory.iconIgnorePlacement(true),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.iconRotationAlignment("map"),
                PropertyFactory.iconRotate(location.bearing),
            )
            style.addLayer(layer)
            userPositionLayer = layer

            getDrawable(R.drawable.truck)?.let { d ->
                mapboxMap?.style?.addImage("user-position-marker_icon", d.toBitmap())
            }
        }
    }

    /**
     * Linear interpolation of latitude and longitude, with the bearing taken from the end value.
     * For example, at fraction 0.5, going from latitude 50.0 to 50.2 gives 50.1.
     */
    private val locationEvaluator = TypeEvaluator<Location> { fraction, startValue, endValue ->
        val latitude = startValue.latitude + (fraction * (endValue.latitude - startValue.latitude))
        val longitude = startValue.longitude + (fraction * (endValue.longitude - startValue.longitude))
        Location(LocationManager.NETWORK_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            this.bearing = endValue.bearing
        }
    }

    private fun registerLocationReceiver() {
        val intentFilter = IntentFilter().apply { addAction("LOCATION_PERMISSION_GRANTED") }
        context?.let { ctx ->
            ContextCompat.registerReceiver(ctx, locationReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    private fun bindLocationService() {
        // BIND_AUTO_CREATE starts the service if needed, and onServiceConnected fires later, not
        // during this call.
        requireContext().bindService(Intent(requireContext(), LocationService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
    }

    private fun configurePlacesSearch(searchText: String) {
        setupPlacesAutocomplete(searchText, binding.autoCompleteWhereToGo, binding.constraintWhereToGo.id, object : PlacesListener {
            override fun onPlacesFound(points: List<LatLng>, duration: Int, zoom: Double) {
                // Found places reuse the category camera framing with the duration and zoom
                // supplied by the search.
                focusOnCategoryInBounds(points, duration, zoom)
            }

            // The two-action button is shown only while a search is loading.
            override fun onLoading(loading: Boolean) { setTwoActionButtonVisible(loading) }
        })
    }

    private fun setupResultListener() {
        // Any stale result is cleared before the listener is registered, so an old filter result
        // is not applied again when the view is recreated.
        clearFragmentResult("REQUEST_KEY")
        // The result contents are ignored; any result reapplies the filter for the currently
        // selected category.
        setFragmentResultListener("REQUEST_KEY") { _, _ -> viewModel.applyFilterSelection(getSelectedCategoryId()) }
    }

    private fun showMapObject(mapObject: MapObject) {
        with(binding.includedBottomSheet) {
            titleText.text = getString(getCategoryTitleRes(mapObject.categoryId), mapObject.name)

            titleText.setOnClickListener { moveCamera(LatLng(mapObject.latitude, mapObject.longitude)) }

            val targetLocation = Location(LocationManager.NETWORK_PROVIDER).also {
                it.latitude = mapObject.latitude
                it.longitude = mapObject.longitude
            }

            // Distance in km from the service's fallback location, or 0 when the service is not
            // connected; the value is also written back into the object.
            val distance = locationService?.fallbackLocation?.distanceInKm(targetLocation) ?: 0f

            mapObject.distance = distance

            distanceText.text = getString(R.string.part_time_distance_all_trip, mapObject.distance)
            addressText.text = mapObject.address
            // A rating of 0 is shown as five stars.
            ratingBar.rating = if(mapObject.rating == 0f) 5.0f else mapObject.rating

            val hasMapObjectAttributes = mapObject.attributes.isNotEmpty()
            additionalACTV.visibility = if(hasMapObjectAttributes) View.VISIBLE else View.GONE
            attributesRV.visibility = if(hasMapObjectAttributes) View.VISIBLE else View.GONE

            attributesRV.adapter = bottomSheetAdapter

            val list = mapObject.attributes.map { it.name }
            bottomSheetAdapter.setItems(list)
            // Only the positions up to the new list's size are refreshed.
            bottomSheetAdapter.notifyItemRangeChanged(0, list.size)

            val hasPhone = mapObject.phone.isNotEmpty()
            val hasWebsite = mapObject.website.isNotEmpty()

            infoACTV.visibility = if(hasPhone || hasWebsite) View.VISIBLE else View.GONE

            val phoneConverted = mapObject.phone.normalizePhone(true)

            phoneACTV.visibility = if(hasPhone) View.VISIBLE else View.GONE
            with(phoneACTV) {
                text = phoneConverted
                setOnClickListener { dialPhone(mapObject, phoneConverted, it) }
            }
            with(websiteACTV) {
                visibility = if (hasWebsite) View.VISIBLE else View.GONE
                text = mapObject.website
                setOnClickListener { openWebsite(mapObject, it) }
            }
            routeButton.setOnClickListener { showRouteSheet(mapObject, it) }
            setFilterViewsEnabled(true)
            // Expansion is posted so that it runs after the sheet has laid out its new content.
            binding.includedBottomSheet.bottomSheetContainer.post { expandBottomSheet() }
        }
    }

    private fun showRouteSheet(mapObject: MapObject, view: View) {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        // The navigator takes the Google Maps LatLng type, so the coordinates are converted from
        // the Mapbox type.
        val destination = com.google.android.gms.maps.model.LatLng(mapObject.latitude, mapObject.longitude)
        MapNavigatorLauncher(requireActivity()).launchNavigator(listOf(destination))
    }

    private fun expandBottomSheet() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Maps category ids 1 to 10 to title strings; any other id throws, so every object shown in
     * the sheet must have one of these ids.
     */
    private fun getCategoryTitleRes(type: Int) = when(type) {
        2 -> R.string.map_objects_eat_title
        1 -> R.string.map_objects_gas_station_title
        3 -> R.string.map_objects_tires_title
        4 -> R.string.map_objects_repair_title
        5 -> R.string.map_objects_parking_title
        6 -> R.string.map_objects_motel_title
        7 -> R.string.map_objects_wash_title
        8 -> R.string.map_objects_rest_title
        9 -> R.string.map_objects_store_title
        10 -> R.string.map_objects_dealer_title
        else -> throw IllegalArgumentException("There is no map object with type $type")
    }

    private fun openWebsite(mapObject: MapObject, view: View) {
        context?.openWebsite(mapObject.website)
    }

    private fun dialPhone(mapObject: MapObject, phoneConverted: String, view: View) {
        context?.dialPhone(phoneConverted)
    }

    private fun moveCamera(location: LatLng, zoom: Double = 14.0) {
        // Animates over 2000 ms, with zoom 14 unless the caller passes another value.
        mapboxMap?.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().target(location).zoom(zoom).build()), 2000)
    }

    private fun onServiceLocation(location: Location) {
        // A known zoom of 1 or more only updates the marker. With no map yet, or a map zoomed out
        // below 1, the camera is centered on the user; for example, zoom 0.5 recenters.
        if (mapboxMap?.cameraPosition?.zoom != null && (mapboxMap?.cameraPosition?.zoom ?: 0.0) >= 1.0) {
            viewModel.setUserPosition(false, location)
        } else {
            centerOnUserLocation()
        }
    }

    /**
     * Returns early when the service is not connected. It updates the marker without the camera
     * flag, then jumps the camera at once with the map bearing set to the user's heading, no tilt
     * and zoom 14.
     */
    private fun centerOnUserLocation() {
        val location = locationService?.fallbackLocation ?: return
        setUserPosition(Pair(false, location))
        val cameraPosition = CameraPosition.Builder()
            .bearing(location.bearing.toDouble())
            .tilt(0.0)
            .zoom(14.0)
            .target(LatLng(location))
            .padding(0.0, 0.0, 0.0, 0.0)
            .build()

        mapboxMap?.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    /**
     * Each object becomes a point feature with isSelected false, its type and its id as a string.
     * getOrPut keeps an existing cached feature for the id, so the collection keeps cached
     * instances with their current flags.
     */
    private fun addCategoryLayer(type: Int, markers: List<MapObject>) {
        markers.map { mapObject ->
            val point = Point.fromLngLat(mapObject.longitude, mapObject.latitude)
            val properties = JsonObject().apply {
                addProperty("isSelected", false)
                addProperty("type", type)
            }
            Feature.fromGeometry(
                point,
                properties,
                mapObject.id.toString()
            ).let { feature ->
                featuresById.getOrPut(mapObject.id) { feature }
            }
        }.also { collection ->
            getOrCreateSymbolLayer(type.toString(), "layer_${type}", "source_${type}")
            // The category source is replaced with the full new collection rather than appended
            // to.
            val source = getOrCreateGeoJsonSource("source_${type}")
            source.setGeoJson(FeatureCollection.fromFeatures(collection))
        }
    }

    /**
     * Hides and empties the category's selected layer, then clears isSelected on every cached
     * feature of that type except itemId. For example, type 1 with itemId 7 clears all type-1
     * features except id 7; a null itemId clears them all.
     */
    private fun updateSelectedItem(type: Int, itemId: Int?) {
        hideLayer(getOrCreateSymbolLayer(type.toString(), "selected_layer_${type}", "selected_source_${type}"))
        val source = getOrCreateGeoJsonSource("selected_source_${type}")
        val collection = FeatureCollection.fromFeatures(emptyList<Feature>())
        source.setGeoJson(collection)

        featuresById.forEach { (_, feature) ->
            if(feature.id()?.toIntOrNull() != itemId && feature.getNumberProperty("type") == type) {
                feature.addBooleanProperty("isSelected", false)
            }
        }
    }

    private fun handleNewMapObjectsList(mapObjects: List<MapObject>) {
        // Only categories that have an icon entry and at least one object are drawn, each with its
        // icon registered under the type number as image name.
        for ((type, iconRes) in MapObjectIcons.getIcons()) {
            val markers = mapObjects.filter { it.categoryId == type }
            if (markers.isNotEmpty()) {
                addCategoryLayer(type, markers)
                val bitmap = getDrawable(iconRes)?.toBitmap() ?: return
                mapboxMap?.style?.addImage(type.toString(), bitmap)
            }
        }
    }

    /**
     * Each layer is removed before its source, since the layer still uses the source until then.
     */
    private fun removeCategoryLayers(type: Int) {
        mapboxMap?.style?.getLayer("layer_${type}")?.let { mapboxMap?.style?.removeLayer(it) }
        mapboxMap?.style?.getSource("source_${type}")?.let { mapboxMap?.style?.removeSource(it) }
        mapboxMap?.style?.getLayer("selected_layer_${type}")?.let { mapboxMap?.style?.removeLayer(it) }
        mapboxMap?.style?.getSource("selected_source_${type}")?.let { mapboxMap?.style?.removeSource(it) }
    }

    /**
     * One point centers the camera with 120 dp of bottom padding at the given zoom. Several points
     * fit their bounds with 40 dp left and right and 120 dp bottom padding. An empty list leaves
     * the camera unchanged.
     */
    private fun focusOnCategoryInBounds(points: List<LatLng>, duration: Int = 3000, zoom: Double = 14.0) {
        val cameraUpdate = when {
            points.size == 1 -> {
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition.Builder()
                        .padding(0.0, 0.0, 0.0, dpToPx(120).toDouble())
                        .target(points.first())
                        .zoom(zoom)
                        .build()
                )
            }
            points.size > 1 -> {
                val latLngBounds = LatLngBounds.Builder()
                    .apply { points.forEach { include(it) } }
                    .build()
                CameraUpdateFactory
                    .newLatLngBounds(
                        latLngBounds,
                        dpToPx(40),
                        0,
                        dpToPx(40),
                        dpToPx(120)
                    )
            }
            else -> null
        }
        if (cameraUpdate != null) {
            mapboxMap?.easeCamera(cameraUpdate, duration)
        }
    }

    /**
     * The country id string is handed to places search configuration.
     */
    private fun setGooglePlacesApi(text: String) {
        configurePlacesSearch(text)
    }

    /**
     * The count is the number of attribute keys chosen. All category layers are removed here, and
     * the badge and clear button are updated from that count.
     */
    private fun showFilteredMarkers(data: Map<String, Set<Int>>) {
        val count = data.keys.size
        MapObjectIcons.getIcons().forEach { removeCategoryLayers(it.key) }
        updateFilterCountView(count)
        setClearFilterButtonVisibility(count > 0)
    }

    /**
     * Forgets the selected object and asks the view model to show the given category.
     */
    private fun clearSelection(type: Int) {
        selectedMapObject = null
        viewModel.onMapObjectTypeClicked(type)
    }

    private fun updateFilterCountView(count: Int) {
        binding.filterCountText.visibility = if (count == 0) View.GONE else View.VISIBLE
        // setFilterViewsEnabled reads this text back to decide whether to show the badge.
        binding.filterCountText.text = count.toString()
    }

    private fun openFilterSheet(view: View) {
        FilterBottomSheet().show(parentFragmentManager, "FilterBottomSheet")
    }

    /**
     * Returns the id of the first selected chip, or null when nothing is selected or the adapter
     * is not built yet.
     */
    private fun getSelectedCategoryId() = categoriesAdapter?.items?.firstOrNull { it.isSelected }?.id

    private fun setTwoActionButtonVisible(isVisible: Boolean) {
        binding.twoActionButtonImage.visibility = if (isVisible) View.VISIBLE else View.GONE
        // The overlay is always shown and hidden together with the two-action button.
        binding.overlayView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setClearFilterButtonVisibility(isVisible: Boolean) {
        binding.clearFiltersText.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Adds result and loading callbacks to the base listener, and configurePlacesSearch implements
     * it.
     */
    interface PlacesListener : MapFragmentBase.PlacesListener {
        fun onPlacesFound(points: List<LatLng>, duration: Int, zoom: Double)

        fun onLoading(loading: Boolean)
    }

    companion object
}
