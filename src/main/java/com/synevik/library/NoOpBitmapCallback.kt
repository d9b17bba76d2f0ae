/*
 * Object whose three overrides do nothing, and b always returns false.
 */
package com.synevik.library

import android.graphics.Bitmap

object NoOpBitmapCallback : en {

    override fun a(bitmap: Bitmap, recycled: Boolean) = Unit

    override fun c(bitmap: Bitmap) = Unit

    override fun b(bitmap: Bitmap): Boolean = false
}
