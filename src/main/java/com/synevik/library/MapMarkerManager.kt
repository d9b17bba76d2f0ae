/*
 * Wraps a GoogleMap for route display. The constructor strips the built-in UI controls and
 * installs the marker click handlers. After that, callers add markers, polylines, a pulse circle
 * and camera moves. Route points pass through toMarkerData, which titles each one by its position,
 * and then through buildMarkers, which shares one icon across every MarkerOptions before each is
 * added to the map. Circle work and clearPolylines both go through the single PulseCircleAnimator
 * instance held for the object's lifetime.
 */
package com.synevik.library

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.MarkerPointData

class MapMarkerManager(
    private val context: Context,
    private val map: GoogleMap
) {

    private var polylineManager = PulseCircleAnimator()

    init {
        with(map.uiSettings) {
            setCompassEnabled(false)
            setMapToolbarEnabled(false)
            setZoomControlsEnabled(false)
            setMyLocationButtonEnabled(false)
        }
        map.setOnMarkerClickListener { marker -> onMarkerClick(marker) }
        map.setOnInfoWindowClickListener { marker -> onMarkerInfoClick(marker) }
    }

    /**
     * Returning false leaves the click unconsumed, so the map's own default marker handling still
     * runs after the info window is shown.
     */
    private fun onMarkerClick(marker: Marker): Boolean {
        marker.showInfoWindow()
        return false
    }

    private fun onMarkerInfoClick(marker: Marker) {
        // Clicking the info window toggles it, so a second click hides it again.
        if (marker.isInfoWindowShown()) marker.hideInfoWindow() else marker.showInfoWindow()
    }

    /**
     * A null drawable yields a null descriptor instead of throwing.
     */
    private fun Drawable?.toMarkerIcon(): BitmapDescriptor? {
        return this?.let {
            return BitmapDescriptorFactory.fromBitmap(it.toBitmap())
        }
    }

    private fun List<MarkerData>.buildMarkers(icon: Drawable?): List<MarkerOptions> {
        // The bitmap is converted once, and the same descriptor is reused for every marker in the
        // list.
        val markerIcon = icon.toMarkerIcon()
        return map {
            MarkerOptions().apply {
                title(it.title)
                snippet(it.snippet)
                position(it.latLng)
                icon(markerIcon)
            }
        }
    }

    private fun List<MarkerPointData>.toMarkerData(): List<MarkerData> {
        return mapIndexed { index, point ->
            val title = when (index) {
                0 -> context.getString(R.string.marker_text_point_start)
                lastIndex -> context.getString(R.string.marker_text_point_designation)
                else -> context.getString(R.string.marker_text_point_intermediate, index + 1)
            }
            MarkerData(title, point.name, LatLng(point.lat, point.lng))
        }
    }

    fun addPolyline(polylineOptions: PolylineOptions) {
        map.addPolyline(polylineOptions)
    }

    fun moveCamera(targetPosition: RoutePoint, zoom: Float = 10f) {
        val latLng = LatLng(targetPosition.lat, targetPosition.lng)
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
    }

    fun clearPolylines() = polylineManager.clear()

    fun clear() = map.clear()

    /**
     * Anchor 0.5, 0.5 centres the icon on the position instead of placing its bottom edge there,
     * and the result of map.addMarker is returned to the caller.
     */
    fun addMarker(targetPosition: LatLng, transportIcon: Drawable?) =
        MarkerOptions().position(targetPosition)
            .anchor(0.5f, 0.5f)
            .draggable(false)
            .icon(transportIcon.toMarkerIcon())
            .let { map.addMarker(it) }

    fun applyMapStyle() {
        val currentMode = context.resources?.configuration?.uiMode
        // Only the night bits of uiMode are compared. Missing resources or an undefined night mode
        // fall back to the day style.
        val mapStyle = when (currentMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {
            Configuration.UI_MODE_NIGHT_YES -> R.raw.style_google_map_night
            Configuration.UI_MODE_NIGHT_NO -> R.raw.style_google_map_day
            else -> R.raw.style_google_map_day
        }
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, mapStyle))
    }

    fun zoomToFit(latLngList: List<RoutePoint>) {
        val builder = LatLngBounds.Builder()
        // Only the first and last points form the bounds, so intermediate points can fall outside
        // the view. An empty list throws from first().
        builder.include(LatLng(latLngList.first().lat, latLngList.first().lng))
        builder.include(LatLng(latLngList.last().lat, latLngList.last().lng))
        // The bounds are fitted into a 300 by 300 pixel area with zero padding, and the camera
        // animates there rather than jumping.
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), 300, 300, 0)
        map.animateCamera(cameraUpdate)
    }

    fun addMarkers(list: List<MarkerPointData>, icon: Int = R.drawable.new_map_circle) {
        // If the drawable cannot be resolved, the method returns and no markers are added.
        val originMarker = ContextCompat.getDrawable(context, icon) ?: return
        list.toMarkerData().buildMarkers(originMarker).forEach { map.addMarker(it) }
    }

    fun addCircle(latLng: LatLng) = polylineManager.startPulse(context, map, latLng)

    private data class MarkerData(
        val title: String,
        val snippet: String,
        val latLng: LatLng
    )
}
