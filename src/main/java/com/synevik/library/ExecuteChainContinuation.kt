package com.synevik.library

/**
 * Suspends on the loader's k call and returns whatever it yields.
 */
suspend fun executeChainContinuation(
    imageLoader: lh3,
    imageRequest: gl1
) = imageLoader.k(imageRequest)
