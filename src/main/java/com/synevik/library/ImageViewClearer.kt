package com.synevik.library

import coil.util.CoilUtils
import android.widget.ImageView

/**
 * Extension form of ImageViews.clear, so a view can clear itself.
 */
fun ImageView.clearImage() {
  CoilUtils.dispose(this)
}

/**
 * The object form that callers name: ImageViewClearer.clear(view).
 */
object ImageViewClearer {
    fun clear(view: ImageView) = view.clearImage()
}
