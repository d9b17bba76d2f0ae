/*
 * Keeps no bitmaps: put recycles each one at once, and get and getDirty always allocate a fresh
 * bitmap of the requested size and config, rejecting hardware configs since the result must be
 * mutable.
 */
package com.synevik.library

import android.graphics.Bitmap

public class SafeBitmapPool : BitmapPool {
  public override fun put(bitmap: Bitmap) {
    bitmap.recycle()
  }

  public override fun trimMemory(level: Int) {
    // No-op.
  }

  public operator override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap {
    return getDirty(width, height, config)
  }

  public override fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap {
    validateConfig(config)
    return Bitmap.createBitmap(width, height, config)
  }

  private fun validateConfig(config: Bitmap.Config) {
    require(!BitmapConfigs.isHardware(config)) {
      "Cannot create a mutable hardware bitmap."
    }
  }
}
