/*
 * Contract for tracking bitmaps: adding with a cached flag, removing, and querying.
 */
package com.synevik.library

import android.graphics.Bitmap

internal interface BitmapReferenceCounter {
    fun addBitmap(bitmap: Bitmap, isCached: Boolean)

    fun removeBitmap(bitmap: Bitmap)

    fun isTracked(bitmap: Bitmap): Boolean
}
