/*
 * Static wrappers over Bundle.putSize and putSizeF that pass the key and a possibly null size
 * straight through.
 */
package com.synevik.library

import android.os.Bundle
import android.util.Size
import android.util.SizeF

@Suppress("unused")
private object BundleSizes {
    @JvmStatic
    fun putSize(bundle: Bundle, key: String, size: Size?) {
        bundle.putSize(key, size)
    }
    @JvmStatic
    fun putSizeF(bundle: Bundle, key: String, size: SizeF?) {
        bundle.putSizeF(key, size)
    }
}
