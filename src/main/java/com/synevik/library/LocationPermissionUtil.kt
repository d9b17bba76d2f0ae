package com.synevik.library

import android.content.Context

/**
 * Whether the location permission screen may close: the permission was asked for and is now granted.
 */
object LocationPermissionUtil {
    /**
     * False while the permission has not been asked for, even if it is already granted.
     */
    fun check(context: Context, asked: Boolean): Boolean = asked && context.hasLocationPermission(false)
}
