package com.synevik.library

/**
 * All three flags default to true, so a bare ImageLoaderOptions() turns every behaviour on.
 */
internal data class ImageLoaderOptions(
    /**
     * Whether the file's last-modified time is added to the file cache key.
     */
    val addLastModifiedToFileCacheKey: Boolean = true,

    /**
     * Whether the interceptor chain is launched on the main thread.
     */
    val launchInterceptorChainOnMainThread: Boolean = true,

    /**
     * Whether the network observer is enabled.
     */
    val networkObserverEnabled: Boolean = true,
)
