/*
 * Routes BitmapMemoryCache writes to a WeakMemoryCache, storing each bitmap with its key, its
 * cacheability flag and the size from bitmapSize.
 */
package com.synevik.library

import android.graphics.Bitmap

internal class MemoryCacheAdapter(private val weakMemoryCache: WeakMemoryCache) :
    BitmapMemoryCache {
    override fun get(key: ImageTransform): MemoryCacheStore.MemoryCacheValue? {
        return null
    }

    override fun set(key: ImageTransform, bitmap: Bitmap, isCacheable: Boolean) {
        weakMemoryCache.put(key, bitmap, isCacheable, bitmapSize(bitmap))
    }

    override fun trimMemory(level: Int) {}
}
