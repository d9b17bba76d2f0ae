/*
 * Shows a map screen where the user picks an address by panning. When the camera stops, the center
 * point goes to the activity-scoped view model for address and nearest-terminal lookups, and the
 * results flow back to update the pop-up and the confirm button. A bound location service supplies
 * a fallback location, which is used to center the camera and to decide whether a reverse lookup
 * is requested. Map objects from the view model are drawn as one symbol layer and source per
 * category. The fragment forwards its lifecycle calls to the MapView, binds the service in
 * onViewCreated and unbinds it in onDestroyView.
 */
package com.synevik.library

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Configuration
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.IBinder
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.activityViewModels
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.Mapbox
import by.kirich1409.viewbindingdelegate.viewBinding
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.locationlayer.LocationLayerPlugin
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.services.LocationService
import java.util.Locale
import javax.inject.Inject

class MapSelectAddressFragment :
    MapFragmentBase(R.layout.map_select_address),
    BackPressHandler,
    OnMapReadyCallback {

    /**
     * Must be injected before viewModel is first read, because the activityViewModels factory
     * lambda uses it.
     */
    @Inject lateinit var factory: ViewModelFactory
    private val binding by viewBinding(MapSelectAddressBinding::bind)
    /**
     * Scoped to the activity, so the same instance is shared with other fragments of that
     * activity.
     */
    private val viewModel by activityViewModels<MapSelectAddressViewModel> { factory }
    /**
     * Set only when the asynchronous binding completes, so it can still be null when onMapReady
     * runs, and then no initial camera move happens.
     */
    private var locationService: LocationService? = null

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            locationService = (binder as LocationService.LocalBinder).getService()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            locationService = null
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so factory is ready before any later lifecycle code
        // touches viewModel.
        context.appContainer.injectMapSelectAddressFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Mapbox.getInstance(requireContext(), "YOUR_MAPBOX_ACCESS_TOKEN")
    }

    override fun onDestroyView() {
        // Looks the MapView up through the view, so nothing is called when the view is already
        // gone.
        view?.findViewById<MapView>(R.id.mapView)?.onDestroy()
        context?.unbindService(serviceConnection)
        super.onDestroyView()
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
        setupClickListeners()
        observeViewModel()
        bindLocationService()

        // onMapReady is called back later with the map instance.
        binding.mapView.getMapAsync(this)
    }

    private fun bindLocationService() {
        val intent = Intent(requireContext(), LocationService::class.java)
        // BIND_AUTO_CREATE creates the service if needed; the result arrives through
        // serviceConnection.
        context?.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onMapReady(map: MapboxMap) {
        // Stored for moveCamera and the layer helpers, which all reach the map through safe calls.
        mapboxMap = map

        locationService?.fallbackLocation?.let { location ->
            moveCamera(location)
        }

        map.uiSettings.apply {
            isRotateGesturesEnabled = false
            isTiltGesturesEnabled = false
            isCompassEnabled = false
        }

        // Map categories are requested only after the style loads, since their layers and icons
        // are added to that style.
        val onStyleLoaded = Style.OnStyleLoaded { style ->
            viewModel.getMapCategories()

            LocationLayerPlugin(binding.mapView, map, style)
                .setLocationLayerEnabled(true)
        }

        // Masks uiMode down to its night bits; a null context yields null and so the day style.
        val nightMode = context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
        val styleUri = if (nightMode == Configuration.UI_MODE_NIGHT_YES) "asset://style_mapbox_night.json"
        else "asset://style_mapbox_day.json"

        map.setStyle(Style.Builder().fromUri(styleUri), onStyleLoaded)

        val geocoder = Geocoder(requireContext(), Locale.getDefault())
        // Runs each time the camera settles after a pan or zoom.
        mapboxMap?.addOnCameraIdleListener {
            val centerCoords: LatLng = map.cameraPosition.target ?: return@addOnCameraIdleListener
            val centerLocation = centerCoords.toLocation()

            val fallbackLoc = locationService?.fallbackLocation
            // Stays null without a service or a fallback location, and then no address lookup is
            // requested.
            val diff = fallbackLoc?.distanceInKm(centerLocation)

            // Coordinates are sent only once the center is far enough from the device location
            if (diff != null && diff >= 10) {
                viewModel.getAddressFromCoordinates(centerCoords.latitude, centerCoords.longitude)
            }

            // Runs on every idle whatever the distance, with localized fallback texts for an
            // unknown city or location.
            viewModel.getNearestTerminal(
                geocoder,
                centerLocation,
                getString(R.string.trip_details_searching_city_unknown),
                getString(R.string.location_unknown)
            )
        }
    }

    private fun moveCamera(location: Location) {
        // Zoom is fixed at 14.0; only the target comes from the location.
        val cameraPosition = CameraPosition.Builder()
            .target(LatLng(location.latitude, location.longitude))
            .zoom(14.0)
            .build()
        mapboxMap?.cameraPosition = cameraPosition
    }

    private fun observeViewModel() {
        // Both flows are collected against the fragment lifecycle and feed the handlers below.
        viewModel.mapObjects
            .collectFlowData(::handleNewMapObjectsList, lifecycle)
        viewModel.newAddress
            .collectFlowData(::setNewAddress, lifecycle)
    }

    /*
    * Setup
    * */

    private fun setupClickListeners() = with(binding) {
        backButton.setOnClickListener { onBackPressed() }
    }

    /**
     * MAP
     * */

    private fun handleNewMapObjectsList(mapObjects: List<MapObject>) {
        // Each known category with at least one object gets its own layer plus an icon image named
        // after the category, which the layer's iconImage refers to.
        MapObjectIcons.getIcons().forEach { (categoryType, drawableRes) ->
            val objects = mapObjects.filter { it.categoryId == categoryType }
            if (objects.isNotEmpty()) {
                addCategoryLayer(categoryType.toString(), objects)

                val bitmap = getDrawableCompat(drawableRes)?.toBitmap() ?: return

                mapboxMap?.style?.addImage(categoryType.toString(), bitmap)
            }
        }
    }

    private fun addCategoryLayer(category: String, categoryObjects: List<MapObject>) {
        // GeoJSON points take longitude before latitude; the object id becomes the feature id.
        val features = categoryObjects.map { mapObject ->
            Feature.fromGeometry(Point.fromLngLat(mapObject.longitude, mapObject.latitude),
                null, mapObject.id.toString())
        }

        // Any earlier layer and source for the category are removed first, layer before source, so
        // re-adding under the same ids does not clash.
        mapboxMap?.style?.getLayer("layer_$category")?.let { mapboxMap?.style?.removeLayer(it) }
        mapboxMap?.style?.getSource("source_$category")?.let { mapboxMap?.style?.removeSource(it) }

        // Icons may overlap one another and are offset 6 units upward from their point.
        val layer = SymbolLayer("layer_$category", "source_$category")
            .withProperties(
                PropertyFactory.iconImage(category),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.iconOffset(arrayOf(0f, -6f))
            )
        val source = GeoJsonSource("source_$category", FeatureCollection.fromFeatures(features))

        mapboxMap?.style?.addSource(source)
        mapboxMap?.style?.addLayer(layer)
    }

    private fun setNewAddress(address: Address2) = with(binding) {
        confirmButtonContainer.removeShadow()
        addressPopUp.text = address.formatAddress()

        // Each new address replaces the click handler, so confirming always sends the address
        // currently shown.
        confirmButton.setOnClickListener { viewModel.onConfirmAddress(address) }
    }

    override fun onBackPressed(): Boolean {
        // The back button and a system back press both come through here, so the view model hears
        // of every close.
        viewModel.onCloseSelectAddressScreen()
        return false
    }
}
