package com.synevik.library

/**
 * A BitmapSizeProvider that always answers the size it was made with.
 */
internal class SizedBitmapProvider(private val size: SessionRequest) : BitmapSizeProvider {
    /**
     * Never suspends; the size is fixed when the provider is made.
     */
    override suspend fun getSize(): SessionRequest = size
}
