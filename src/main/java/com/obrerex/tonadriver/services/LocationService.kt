/*
 * Bound service that tracks the device location and publishes it through a StateFlow. A client
 * binds, gets the service from LocalBinder and calls startLocationUpdates with a LocationManager.
 * That call registers the one shared listener for the network and GPS providers.
 * publishLastKnownLocation can fill the flow early from cached fixes. Each accepted live fix is
 * saved to preferences and copied into fallbackLocation. sp must be injected in onCreate before
 * fallbackLocation is read or any fix arrives. onDestroy unregisters the listener from the manager
 * last passed to startLocationUpdates.
 */
package com.obrerex.tonadriver.services

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import com.synevik.library.AppPreferences
import com.synevik.library.appContainer
import timber.log.Timber
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@SuppressLint("MissingPermission")
class LocationService : Service() {
    inner class LocalBinder : Binder() {
        fun getService(): LocationService = this@LocationService
    }

    /**
     * Set by appContainer.injectLocationService in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sp: AppPreferences
    private var locationManager: LocationManager? = null
    /**
     * Starts as null, so collectors see null until a cached fix is published or the first live fix
     * arrives.
     */
    private val mutableLocationState = MutableStateFlow<Location?>(null)
    val locationState: StateFlow<Location?> = mutableLocationState.asStateFlow()
    private val defaultLatitude = 50.450637
    private val defaultLongitude = 30.523001
    // Starts from the stored coordinates, or the defaults when none were stored
    val fallbackLocation by lazy(LazyThreadSafetyMode.NONE) {
        val latitude = sp.getLatitude()
        val longitude = sp.getLongitude()
        val latitudeToSet: Double
        val longitudeToSet: Double
        // A zero in either coordinate counts as unset: a stored (48.1, 0.0) falls back to both
        // defaults.
        if (latitude == 0.0 || longitude == 0.0) {
            longitudeToSet = defaultLongitude
            latitudeToSet = defaultLatitude

        } else {
            latitudeToSet = latitude
            longitudeToSet = longitude
        }
        Location(LocationManager.NETWORK_PROVIDER).apply {
            this.latitude = latitudeToSet
            this.longitude = longitudeToSet
        }
    }
    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            Timber.tag("Location").d("Location updated: %s", location.toString())
            // Only the exact point (0.0, 0.0) is dropped, which is stricter than
            // fallbackLocation's test that rejects a zero in either coordinate.
            if (location.latitude == 0.0 && location.longitude == 0.0) return
            // Saving comes before publishing, so a collector reacting to the new value already
            // finds preferences updated.
            storeLocation(location = location)
            mutableLocationState.value = location
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

        override fun onProviderEnabled(provider: String) {
        }

        override fun onProviderDisabled(provider: String) {}
    }

    private val binder = LocalBinder()

    /**
     * Picks the cached fix with the smallest accuracy value, meaning the tightest radius. With
     * network at 30 m and GPS at 8 m, GPS is returned. Because the comparison is strict, a tie
     * keeps the earlier provider.
     */
    fun getBestLastKnownLocation(locationManager: LocationManager): Location? {
        val providers = locationManager.getProviders(true)
        val locations = providers.mapNotNull { locationManager.getLastKnownLocation(it) }

        // No enabled provider has a last known location, so there is nothing to compare.
        if (locations.isEmpty()) return null

        var bestLocation = locations[0]
        var bestAccuracy = bestLocation?.accuracy ?: 0f

        for (i in 1 until locations.size) {
            val location = locations[i]
            val accuracy = location?.accuracy ?: 0f

            if (bestAccuracy > accuracy) {
                bestLocation = location
                bestAccuracy = accuracy
            }
        }

        return bestLocation
    }

    /**
     * The manager is kept so onDestroy can unregister. Only providers enabled at call time are
     * registered, with a 0 ms minimum interval and a 100 m minimum distance.
     */
    fun startLocationUpdates(locationManager: LocationManager) {
        this.locationManager = locationManager
        val providers = listOf(
            LocationManager.NETWORK_PROVIDER,
            LocationManager.GPS_PROVIDER
        )
        providers.forEach { provider ->
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.requestLocationUpdates(provider, 0L, 100f, locationListener)
            }
        }
    }

    /**
     * Leaves the flow unchanged when no cached fix exists. Unlike live fixes, this neither saves
     * to preferences nor updates fallbackLocation.
     */
    fun publishLastKnownLocation(locationManager: LocationManager) {
        val lastKnownLocation = getBestLastKnownLocation(locationManager)
        if (lastKnownLocation != null) mutableLocationState.value = lastKnownLocation
    }

    private fun storeLocation(location: Location) {
        // Location.set copies the fix's fields into the existing lazy instance, so anyone holding
        // fallbackLocation sees the new values.
        fallbackLocation.set(location)
        sp.setLatitude(location.latitude)
        sp.setLongitude(location.longitude)
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onCreate() {
        // Injection runs before super.onCreate so sp is set before any other callback can use it.
        appContainer.injectLocationService(this)
        super.onCreate()
    }

    override fun onDestroy() {
        locationManager?.removeUpdates(locationListener)
        super.onDestroy()
    }
}
