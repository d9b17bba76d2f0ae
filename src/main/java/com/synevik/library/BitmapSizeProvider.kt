/*
 * Supplies a size on demand; create wraps a fixed size in SizedBitmapProvider.
 */
package com.synevik.library

interface BitmapSizeProvider {
    companion object Factory {
        fun create(size: SessionRequest): BitmapSizeProvider = SizedBitmapProvider(size)
    }

    suspend fun getSize(): SessionRequest
}
