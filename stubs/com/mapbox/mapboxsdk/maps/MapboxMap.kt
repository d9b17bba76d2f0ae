// Stand-in for Mapbox's MapboxMap (Mapbox Maps SDK, not served; its renderer is native code): keeps the style, camera
// and listeners the app sets. Camera changes take effect at once and end with the idle listeners, as after an
// animation; rendered features are found by projecting the point features of the visible layers' GeoJSON sources.
package com.mapbox.mapboxsdk.maps

import android.graphics.PointF
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdate
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import kotlin.math.hypot

class MapboxMap internal constructor(private val mapView: MapView) {

    fun interface OnCameraIdleListener {
        fun onCameraIdle()
    }

    fun interface OnMapClickListener {
        fun onMapClick(point: LatLng): Boolean
    }

    val uiSettings = UiSettings()
    val projection = Projection(this)
    internal val width get() = mapView.width
    internal val height get() = mapView.height

    private val idleListeners = mutableListOf<OnCameraIdleListener>()
    private val clickListeners = mutableListOf<OnMapClickListener>()

    var style: Style? = null
        private set

    var cameraPosition = CameraPosition(LatLng(), 0.0, 0.0, 0.0, null)
        set(value) {
            field = value
            mapView.post { idleListeners.toList().forEach { it.onCameraIdle() } }
        }

    fun setStyle(builder: Style.Builder, callback: Style.OnStyleLoaded? = null) {
        val newStyle = Style(builder.uri)
        style = newStyle
        mapView.post { if (style === newStyle) callback?.onStyleLoaded(newStyle) }
    }

    /**
     * This calls back at once even before setStyle's callback has run, and never when no style is
     * set, while the SDK waits until the style has loaded.
     */
    fun getStyle(callback: Style.OnStyleLoaded) {
        style?.let { callback.onStyleLoaded(it) }
    }

    fun addOnCameraIdleListener(listener: OnCameraIdleListener) {
        idleListeners.add(listener)
    }

    fun addOnMapClickListener(listener: OnMapClickListener) {
        clickListeners.add(listener)
    }

    fun moveCamera(update: CameraUpdate) {
        update.getCameraPosition(this)?.let { cameraPosition = it }
    }

    fun animateCamera(update: CameraUpdate, durationMs: Int) = moveCamera(update)

    fun easeCamera(update: CameraUpdate, durationMs: Int) = moveCamera(update)

    /** Point features of the given visible symbol layers within a finger's reach of the screen point, nearest first. */
    fun queryRenderedFeatures(point: PointF, vararg layerIds: String): List<Feature> {
        val currentStyle = style ?: return emptyList()
        val reach = 24 * mapView.resources.displayMetrics.density
        return layerIds.mapNotNull { currentStyle.getLayer(it) as? SymbolLayer }
            .filter { it.visibility.value != Property.NONE }
            .flatMap { layer -> (currentStyle.getSource(layer.sourceId) as? GeoJsonSource)?.features.orEmpty() }
            .mapNotNull { feature ->
                val geometry = feature.geometry() as? Point ?: return@mapNotNull null
                val screen = projection.toScreenLocation(LatLng(geometry.latitude(), geometry.longitude()))
                val distance = hypot(screen.x - point.x, screen.y - point.y)
                if (distance <= reach) feature to distance else null
            }
            .sortedBy { it.second }
            .map { it.first }
    }

    /** A tap on the map view, at a screen point: the click listeners get its coordinates until one consumes it. */
    internal fun onTap(point: PointF) {
        val latLng = projection.fromScreenLocation(point)
        clickListeners.toList().firstOrNull { it.onMapClick(latLng) }
    }
}
