/*
 * Contract for handing out bitmaps by size and config, taking them back, and trimming by level.
 */
package com.synevik.library

import android.graphics.Bitmap

interface BitmapPool {

    fun get(outWidth: Int, outHeight: Int, outConfig: Bitmap.Config): Bitmap

    fun getDirty(outWidth: Int, outHeight: Int, outConfig: Bitmap.Config): Bitmap

    fun put(toPoolBitmap: Bitmap)

    fun trimMemory(level: Int)
}
