/*
 * Sealed base class for the results of an image load. Each subtype must supply the drawable and
 * the Coil request. Metadata holds the cache key, sampling flag and data source.
 */
package com.synevik.library

import coil.decode.DataSource
import coil.memory.MemoryCache
import coil.request.ImageRequest
import android.graphics.drawable.Drawable

sealed class ImageResult {
    abstract val drawable: Drawable?
    abstract val request: ImageRequest

    data class Metadata(
        val memoryCacheKey: MemoryCache.Key?,
        val isSampled: Boolean,
        val dataSource: DataSource,
        val isPlaceholderMemoryCacheKeyPresent: Boolean
    )
}
