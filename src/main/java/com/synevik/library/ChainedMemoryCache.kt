/*
 * Looks up a transform in the strong memory cache and then in the weak one, returning null for a
 * null transform or a miss.
 */
package com.synevik.library

internal class ChainedMemoryCache(
    private val referenceCounter: BitmapReferenceCounter,
    private val strongMemoryCache: BitmapMemoryCache,
    private val weakMemoryCache: WeakMemoryCache
) {
    /**
     * Возвращает значение из кеша
     *
     * @param [transform] [ImageTransform]
     * @return [MemoryCacheValue]?
     */
    fun getFromCache(transform: ImageTransform?): MemoryCacheValue? {
        if (transform == null) return null

        // A hit from either cache is reported to removeBitmap.
        return (strongMemoryCache[transform] ?: weakMemoryCache[transform])?.also { value ->
            referenceCounter.removeBitmap(value.bitmap)
        }
    }
}
