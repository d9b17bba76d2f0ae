/*
 * Declares a bitmap pool addressed by string keys built from width, height and config, with a
 * factory returning BitmapPoolImpl.
 */
package com.synevik.library

import android.graphics.Bitmap

internal interface BitmapPool2 {
    fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap?
    fun recycle(bitmap: Bitmap)

    fun removeLast(): Bitmap?

    fun createKey(width: Int, height: Int, config: Bitmap.Config): String

    fun keyFor(bitmap: Bitmap): String

    companion object Companion {

        fun create(): BitmapPool2 = BitmapPoolImpl()
    }

}
