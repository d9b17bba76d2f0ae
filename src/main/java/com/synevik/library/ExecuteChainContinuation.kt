package com.synevik.library

import coil.ImageLoader
import coil.request.ImageRequest

/**
 * Suspends on the loader's execute call and returns whatever it yields.
 */
suspend fun executeChainContinuation(
    imageLoader: ImageLoader,
    imageRequest: ImageRequest
) = imageLoader.execute(imageRequest)
