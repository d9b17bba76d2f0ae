// Stand-in for Mapbox's MapView (Mapbox Maps SDK, not served; its renderer is native code): a plain layout that
// hands out one MapboxMap and draws nothing.
package com.mapbox.mapboxsdk.maps

import android.content.Context
import android.os.Bundle
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

open class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val map = MapboxMap(this)
    var isDestroyed = false
        private set

    /** Like the SDK, the map is handed over on a later main-thread turn, never from inside this call. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        post { if (!isDestroyed) callback.onMapReady(map) }
    }

    /** A tap (down then up) reaches the map's click listeners, as the SDK's gesture detector passes it on. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Any lift counts as a tap here, even after a drag, unlike the SDK.
        if (event.actionMasked == MotionEvent.ACTION_UP) map.onTap(PointF(event.x, event.y))
        return true
    }

    fun onCreate(savedInstanceState: Bundle?) {}
    fun onStart() {}
    fun onResume() {}
    fun onPause() {}
    fun onStop() {}
    fun onLowMemory() {}
    fun onSaveInstanceState(outState: Bundle) {}
    fun onDestroy() {
        isDestroyed = true
    }
}
