/*
 * Base for map screens that adds GeoJSON sources and symbol layers to the current Mapbox style on
 * demand, animates a symbol layer's icon size, and connects an address autocomplete field to the
 * Google Places client. Subclasses must assign mapboxMap, with a loaded style, before the
 * get-or-create helpers run; otherwise the helpers return new objects that are never added to any
 * style. Typing in the field drives SearchTextWatcher, which fills the shared PlacesAdapter.
 * Picking an item fetches place details and hands them to PlaceDetailsHandler, which reports to
 * the PlacesListener.
 */
package com.synevik.library

import android.animation.ValueAnimator
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

abstract class MapFragmentBase(layoutId: Int) : BaseFragment2(layoutId) {
    /**
     * Null until a subclass assigns it; every style call below is skipped while it or its style is
     * null.
     */
    protected var mapboxMap: MapboxMap? = null

    /**
     * Reuses the source already registered under sourceId, or else builds an empty one and
     * registers it, so repeated calls with the same id share one source. The cast throws if a
     * non-GeoJSON source already uses that id.
     */
    protected fun getOrCreateGeoJsonSource(sourceId: String): GeoJsonSource {
        return mapboxMap?.style?.getSource(sourceId) as GeoJsonSource?
            ?: GeoJsonSource(sourceId).also {
                mapboxMap?.style?.addSource(it)
            }
    }

    /**
     * An existing layer with layerId is returned as is, so typeId and sourceId only matter for a
     * new layer: it shows the icon named typeId, allows overlap and shifts the icon up by 6
     * (negative y).
     */
    protected fun getOrCreateSymbolLayer(typeId: String, layerId: String, sourceId: String): SymbolLayer {
        return mapboxMap?.style?.getLayer(layerId) as SymbolLayer?
            ?: SymbolLayer(layerId, sourceId)
                .withProperties(
                    PropertyFactory.iconImage(typeId),
                    PropertyFactory.iconAllowOverlap(true),
                    PropertyFactory.iconOffset(arrayOf(0f, -6f))
                )
                .also {
                    mapboxMap?.style?.addLayer(it)
                }
    }

    /**
     * Tweens the icon scale from 1 to 2 over 300 ms and pushes each frame's value into the layer.
     * A grow followed by animateIconLayerShrink returns the icon to scale 1.
     */
    fun animateIconLayerGrow(iconLayer: SymbolLayer) {
        ValueAnimator().apply {
            setObjectValues(1f, 2f)
            duration = 300L
            addUpdateListener {
                iconLayer.setProperties(PropertyFactory.iconSize(it.animatedValue as Float))
            }
            start()
        }
    }

    /**
     * The same 300 ms tween, run from 2 back to 1.
     */
    fun animateIconLayerShrink(iconLayer: SymbolLayer) {
        ValueAnimator().apply {
            setObjectValues(2f, 1f)
            duration = 300L
            addUpdateListener {
                iconLayer.setProperties(PropertyFactory.iconSize(it.animatedValue as Float))
            }
            start()
        }
    }

    /**
     * Has no methods; the handlers check it at runtime against
     * MapWithObjectsFragment.PlacesListener and MapObjectsFragment.AddressSelectedListener, and a
     * listener implementing neither gets no callbacks.
     */
    interface PlacesListener

    /**
     * Each call creates its own Places client, which needs Places to be initialized first. It also
     * creates one prediction request builder limited to countryId, and that builder, with its
     * single session token, serves every query typed into this field.
     */
    protected fun setupPlacesAutocomplete(
        countryId: String,
        autoCompleteTextView: AutoCompleteTextView,
        dropDownAnchor: Int,
        placesListener: PlacesListener,
    ) {
        val placesClient = Places.createClient(requireContext())

        val builder = FindAutocompletePredictionsRequest.builder()
            .setCountry(countryId)
        builder.setSessionToken(AutocompleteSessionToken.newInstance())

        val placesAdapter = PlacesAdapter(requireContext(), emptyList())
        // The view's own filtering starts at the second character, but the watcher still sends a
        // query on every change.
        autoCompleteTextView.threshold = 2
        autoCompleteTextView.setAdapter(placesAdapter)
        autoCompleteTextView.setDropDownAnchor(dropDownAnchor)
        autoCompleteTextView.addTextChangedListener(
            SearchTextWatcher(
                placesListener,
                builder,
                placesClient,
                placesAdapter
            )
        )
        // On a pick, the field shows the formatted address with the cursor at its end, then
        // details are fetched for the chosen placeId.
        autoCompleteTextView.onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, position, id ->
            val place = placesAdapter.getItem(position)
            autoCompleteTextView.setText(place.formatAddress())
            autoCompleteTextView.setSelection(autoCompleteTextView.text.length)
            // LAT_LNG, ADDRESS and ADDRESS_COMPONENTS supply the coordinates, address and city
            // that PlaceDetailsHandler fills in.
            val placeFields: List<Place.Field> =
                listOf(Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS, Place.Field.NAME)
            val request = FetchPlaceRequest.builder(place.placeId, placeFields).build()
            // Success and failure are observed on two separate fetches of the same request
            placesClient.fetchPlace(request)
                .addOnSuccessListener(PlaceDetailsHandler(place, placesListener, autoCompleteTextView))
            placesClient.fetchPlace(request)
                .addOnFailureListener { println(it) }
        }
    }

    companion object
}
