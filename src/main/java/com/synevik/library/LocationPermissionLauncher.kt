/*
 * Registers a multiple-permission request with the activity result registry under a fixed key,
 * bound to the owner's lifecycle. The callback receives a map from each requested permission to
 * whether it was granted. AndroidX throws if register runs once the owner is already STARTED, so
 * construct this early in the owner's setup. launch then starts the request.
 */
package com.synevik.library

import android.Manifest
import android.os.Build
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner

class LocationPermissionLauncher(
    registry: ActivityResultRegistry,
    owner: LifecycleOwner,
    isGranted: (permissions: Map<String, Boolean>) -> kotlin.Unit
) {

    private val launcher = registry.register(
        ACCESS_TO_LOCATION_PERMISSION,
        owner,
        ActivityResultContracts.RequestMultiplePermissions(),
        isGranted
    )

    private fun requiredPermissions(): Array<String> {
        val requiredPermissionList = mutableListOf<String>()
        requiredPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION)
        // The check is equality, so background location is requested on API 29 only; API 28 or 30
        // asks for fine location alone.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            requiredPermissionList.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
        return requiredPermissionList.toTypedArray()
    }

    fun launch() {
        launcher.launch(requiredPermissions())
    }

    private companion object {
        const val ACCESS_TO_LOCATION_PERMISSION = "ACCESS_TO_LOCATION_PERMISSION"
    }

}
