package com.synevik.library

/**
 * Identity check with !==, not equality, so an equal but distinct throwable is still added.
 */
internal fun Throwable.addSuppressedException(exception: Throwable) {
    // A throwable is never recorded as suppressed by itself
    if (this !== exception) {
        PlatformSupport.instance.addSuppressed(this, exception)
    }
}
