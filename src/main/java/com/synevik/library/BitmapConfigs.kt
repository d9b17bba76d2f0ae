package com.synevik.library

import android.graphics.Bitmap
import android.os.Build

/**
 * Checks on Bitmap.Config values.
 */
object BitmapConfigs {
    /**
     * HARDWARE exists from API 26; such bitmaps are immutable.
     */
    fun isHardware(config: Bitmap.Config): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.HARDWARE
}
