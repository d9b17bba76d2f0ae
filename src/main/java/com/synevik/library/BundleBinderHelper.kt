package com.synevik.library

import android.os.Bundle
import android.os.IBinder

/**
 * Puts binders into a Bundle (toBundle).
 */
internal object BundleBinderHelper {
    /**
     * Replaces any value already under key, and a null binder is stored as null.
     */
    fun putBinder(bundle: Bundle, key: String, value: IBinder?) = bundle.putBinder(key, value)
}
