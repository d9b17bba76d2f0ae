/*
 * Decides whether a hardware bitmap may be used. Pixel sizes under 75 on either side are refused.
 * Otherwise the answer is a cached flag that is true while the process has fewer than 750 open
 * file descriptors, counted from /proc/self/fd. The first 50 calls see counts 0 to 49 and reuse
 * the initial true. The 51st call sees 50, resets the counter and recounts, and every 51st call
 * after that does the same.
 */
package com.synevik.library

import java.io.File

private object HardwareBitmapFdLimiter : SdkDependentStrategy() {
    private val fdDirectory = File("/proc/self/fd")

    @Volatile
    private var checksSinceLastCount = 0

    @Volatile
    private var hasAvailableFds = true

    override fun isAllowed(size: SessionRequest, logger: Logger?): Boolean {
        // Requests that are not a PixelSize skip this size check and go straight to the descriptor
        // check.
        if (size is PixelSize && (size.width < 75 || size.height < 75)) {
            return false
        }

        return checkFdLimit(logger)
    }

    // Counting open file descriptors is expensive, so it is only re-done every 50 calls
    @Synchronized
    private fun checkFdLimit(logger: Logger?): Boolean {
        if (checksSinceLastCount++ >= 50) {
            checksSinceLastCount = 0
            // If the directory cannot be listed, list returns null, which counts as zero open
            // descriptors and allows bitmaps.
            val fdCount = fdDirectory.list().orEmpty().size
            hasAvailableFds = fdCount < 750
            // A log is written only when a logger is given and its level admits priority 5.
            if (!hasAvailableFds && logger != null && logger.level <= 5) {
                logger.log(
                    "LimitedFileDescriptorHardwareBitmapService",
                    5,
                    "Unable to allocate more hardware bitmaps. Number of used file descriptors: " + fdCount,
                    null
                )
            }
        }
        return hasAvailableFds
    }
}
