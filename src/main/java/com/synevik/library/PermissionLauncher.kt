/*
 * Wraps one registration of a READ_CONTACTS permission request, so a caller only calls launch()
 * and gets the user's answer through the isGranted callback.
 */
package com.synevik.library

import android.Manifest
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner

/**
 * Asks for the contacts permission, in the form of LocationPermissionLauncher.
 */
class PermissionLauncher(
    registry: ActivityResultRegistry,
    owner: LifecycleOwner,
    isGranted: (granted: Boolean) -> kotlin.Unit
) {

    /**
     * Registration runs during construction with the given registry and owner; under the Activity
     * Result API, registering with a LifecycleOwner that has already reached STARTED throws.
     */
    private val launcher = registry.register(
        READ_CONTACTS_PERMISSION,
        owner,
        ActivityResultContracts.RequestPermission(),
        isGranted
    )

    fun launch() {
        launcher.launch(Manifest.permission.READ_CONTACTS)
    }

    private companion object {
        /**
         * Key under which the registry stores this request and its callback.
         */
        const val READ_CONTACTS_PERMISSION = "READ_CONTACTS_PERMISSION"
    }
}
