/*
 * Thin wrappers over Bundle.putSize and putSizeF that store a Size or SizeF under a key; the value
 * may be null.
 */
package com.synevik.library

import android.os.Bundle
import android.util.Size
import android.util.SizeF

/**
 * Puts sizes into a Bundle (toBundle).
 */
internal object BundleSizeHelper {
    fun putSize(bundle: Bundle, key: String, value: Size?) = bundle.putSize(key, value)

    fun putSizeF(bundle: Bundle, key: String, value: SizeF?) = bundle.putSizeF(key, value)
}
