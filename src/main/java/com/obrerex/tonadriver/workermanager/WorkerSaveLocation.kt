/*
 * Background job that saves the device's last known network-provider location through
 * UpdateLocationDbUseCase. It first checks fine-location permission, then reads the cached fix
 * without asking for a new one. It converts the fix with toLocationData and hands it to the use
 * case. Missing permission, no cached fix or an exception all end in success, so WorkManager does
 * not retry.
 */
package com.obrerex.tonadriver.workermanager

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.synevik.library.UpdateLocationDbUseCase
import com.synevik.library.toLocationData

class WorkerSaveLocation(
    private val appContext: Context,
    private val workerParams: WorkerParameters,
    private val updateLocationDbUseCase: UpdateLocationDbUseCase
) : CoroutineWorker(appContext, workerParams) {

    private fun Context.hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    @SuppressLint("MissingPermission")
    override suspend fun doWork(): Result {
        if (appContext.hasLocationPermission()) {
            try {
                val locationManager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // Only the network provider's cache is read, so a device with only GPS fixes saves
                // nothing.
                val lastKnowLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                lastKnowLocation?.let {
                    val searchParams = lastKnowLocation.toLocationData()
                    updateLocationDbUseCase.update(searchParams)
                }
            } catch (e: Exception) {
                // Failures are ignored; the work is always reported as successful
            }
        }
        return Result.success()
    }
}
