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
import androidx.fragment.app.activityViewModels
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.services.LocationService
import java.util.Locale
import javax.inject.Inject

/**
 * Map screen where the user picks an address by moving the camera; the map center drives address
 * and nearest-terminal lookups.
 */
class MapSelectAddressFragment :
    MapFragmentBase(R.layout.map_select_address),
    BackPressHandler,
    MapReadyCallback {

    @Inject lateinit var factory: ViewModelFactory
    private val binding by viewBinding(MapSelectAddressBinding::bind)
    /**
     * Shared with the activity, so selected address and map objects outlive this fragment.
     */
    private val viewModel by activityViewModels<MapSelectAddressViewModel> { factory }
    private var locationService: LocationService? = null

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            // Stays null until the bind completes; onMapReady may run first and then skips the
            // initial camera move.
            locationService = (binder as LocationService.LocalBinder).getService()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            locationService = null
        }
    }

    override fun onAttach(context: Context) {
        // Injection must run before super.onAttach so the factory is set before any view model is
        // created.
        context.appComponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Mapbox.getInstance(requireContext(), "YOUR_MAPBOX_ACCESS_TOKEN")
    }

    override fun onDestroyView() {
        view?.findViewById<MapView>(R.id.map_view)?.z()
        // Pairs with the bind made in onViewCreated; each view creation binds once and releases
        // here.
        context?.unbindService(serviceConnection)
        super.onDestroyView()
    }

    override fun onPause() {
        binding.mapView.B()
        super.onPause()
    }
    override fun onResume() {
        binding.mapView.C()
        super.onResume()
    }
    override fun onStart() {
        binding.mapView.D()
        super.onStart()
    }
    override fun onStop() {
        binding.mapView.E()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        observeViewModel()
        bindLocationService()

        // Map setup is deferred to onMapReady, after listeners and observers are in place.
        binding.mapView.r(this)
    }

    private fun bindLocationService() {
        val intent = Intent(requireContext(), LocationService::class.java)
        context?.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onMapReady(map: MapboxMap) {
        mapboxMap = map

        locationService?.fallbackLocation?.let { location ->
            moveCamera(location)
        }

        map.v().apply {
            F(false)
            X(false)
            K(false)
        }

        val onStyleLoaded = Style.OnStyleLoaded { style ->
            viewModel.getMapCategories()

            MapLocationLayer(binding.mapView, map, style)
                .setEnabled(true)
        }

        // Masks uiMode down to the night bits so other mode flags don't affect the comparison.
        val nightMode = context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
        val styleUri = if (nightMode == Configuration.UI_MODE_NIGHT_YES) "asset://style_mapbox_night.json"
        else "asset://style_mapbox_day.json"

        map.V(Style.Builder().f(styleUri), onStyleLoaded)

        val geocoder = Geocoder(requireContext(), Locale.getDefault())
        // Runs on each camera idle, looking up the address and nearest terminal for the current
        // center.
        mapboxMap?.a {
            val centerCoords: LatLng = map.m().target
            val centerLocation = centerCoords.toLocation()

            val fallbackLoc = locationService?.fallbackLocation
            val diff = fallbackLoc?.distanceInKm(centerLocation)

            // Coordinates are sent only once the center is far enough from the device location
            if (diff != null && diff >= 10) {
                viewModel.getAddressFromCoordinates(centerCoords.a(), centerCoords.b())
            }

            // Runs on every idle regardless of distance; the two strings are the fallbacks when
            // city or location cannot be resolved.
            viewModel.getNearestTerminal(
                geocoder,
                centerLocation,
                getString(R.string.trip_details_searching_city_unknown),
                getString(R.string.location_unknown)
            )
        }
    }

    private fun moveCamera(location: Location) {
        val cameraPosition = CameraPosition.Builder()
            .e(LatLng(location))
            .g(14.0)
            .b()
        mapboxMap?.Q(cameraPosition)
    }

    private fun observeViewModel() {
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
        // One layer and icon per category; categories with no objects leave any earlier layer
        // untouched.
        mapCategoryIcons.forEach { (categoryType, drawableRes) ->
            val objects = mapObjects.filter { it.categoryId == categoryType }
            if (objects.isNotEmpty()) {
                addCategoryLayer(categoryType.toString(), objects)

                // A missing drawable stops the whole loop, so later categories are skipped for
                // this list.
                val bitmap = getDrawableCompat(drawableRes)?.toBitmap() ?: return

                mapboxMap?.t()?.a(categoryType.toString(), bitmap)
            }
        }
    }

    private fun addCategoryLayer(category: String, categoryObjects: List<MapObject>) {
        val features = categoryObjects.map { mapObject ->
            Feature.fromGeometry(Point.fromLngLat(mapObject.longitude, mapObject.latitude),
                null, mapObject.id.toString())
        }

        // Old layer and source are removed first so re-adding the same ids on a new list does not
        // clash; the layer goes before the source it uses.
        mapboxMap?.t()?.i("layer_$category")?.let { mapboxMap?.t()?.p(it) }
        mapboxMap?.t()?.j("source_$category")?.let { mapboxMap?.t()?.q(it) }

        val layer = SymbolLayer("layer_$category", "source_$category")
            .h(
                SymbolProperties.iconImage(category),
                SymbolProperties.iconAllowOverlap(true),
                SymbolProperties.iconOffset(arrayOf(0f, -6f))
            )
        val source = GeoJsonSource("source_$category", FeatureCollection.fromFeatures(features))

        mapboxMap?.t()?.c(layer)
        mapboxMap?.t()?.g(source)
    }

    private fun setNewAddress(address: PlacesApi) = with(binding) {
        confirmButtonContainer.removeShadow()
        addressPopUp.text = address.formatAddress()

        // Replaces the previous listener so confirm always submits the latest address.
        confirmButton.setOnClickListener { viewModel.onConfirmAddress(address) }
    }

    override fun onBackPressed(): Boolean {
        viewModel.onCloseSelectAddressScreen()
        // Returning false leaves default back handling to the caller.
        return false
    }
}
