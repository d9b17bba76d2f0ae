/*
 * Reports whether location permission is granted: background access is checked only when requested
 * on Android 10 (Q) or later, otherwise fine location, so background=true on API 28 checks fine
 * location.
 */
package com.synevik.library

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

fun Context.hasLocationPermission(background: Boolean): Boolean {
    return ContextCompat.checkSelfPermission(
        this, when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && background -> Manifest.permission.ACCESS_BACKGROUND_LOCATION
            else -> Manifest.permission.ACCESS_FINE_LOCATION
        }
    ) == PackageManager.PERMISSION_GRANTED
}
