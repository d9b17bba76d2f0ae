/*
 * Defines a bitmap cache keyed by dk2, with a factory that picks the implementation from maxSize
 * and the runtime type of weakMemoryCache.
 */
package com.synevik.library

import android.graphics.Bitmap

internal interface BitmapMemoryCache {
    fun get(key: dk2): nh3.a?

    fun set(key: dk2, bitmap: Bitmap, isSampled: Boolean)

    fun trimMemory(level: Int)

    companion object Factory {

        fun create(
            weakMemoryCache: t05,
            referenceCounter: en,
            maxSize: Int,
            logger: mb2?,
        ): BitmapMemoryCache {
            // Branches are tried in order, so a positive maxSize gives qh3 even for an sh3;
            // maxSize 0 with an sh3 gives t31, anything else ys0.b.
            return when {
                maxSize > 0 -> qh3(weakMemoryCache, referenceCounter, maxSize, logger)
                weakMemoryCache is sh3 -> t31(weakMemoryCache)
                else -> ys0.b
            }
        }
    }
}
