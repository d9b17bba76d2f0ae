package com.synevik.library

import android.widget.ImageView

/**
 * Extension form of ImageViews.clear, so a view can clear itself.
 */
fun ImageView.clearImage() {
  ImageViews.clear(this)
}
