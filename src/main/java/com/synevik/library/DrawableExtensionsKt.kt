package com.synevik.library

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * Returns this drawable as a [Bitmap] of the given size. If the Drawable is a [BitmapDrawable]
 * whose bitmap already has the requested config, that bitmap is returned directly or scaled.
 *
 * @param width The width to create the [Bitmap] with.
 * @param height The height to create the [Bitmap] with.
 * @param config The [Bitmap.Config] to create the [Bitmap] with.
 * @return A [Bitmap] from this [Drawable].
 */
fun Drawable.toBitmap(width : Int = this.intrinsicWidth,
                      height : Int = this.intrinsicHeight,
                      config : Bitmap.Config? = null): Bitmap {

  // If the config is unspecified or already matches and the size is unchanged, the drawable's own
  // bitmap is returned. Changing that bitmap changes the drawable.
  if (this is BitmapDrawable) {
    if (bitmap == null) {
      throw IllegalArgumentException("bitmap is null")
    }

    if (config == null || bitmap.config == config) {
      // Fast-path to return original.
      return if (width == bitmap.width && height == bitmap.height) {
        bitmap
      } else {
        // Passing true enables bilinear filtering when scaling.
        Bitmap.createScaledBitmap(bitmap, width, height, true)
      }
    }
  }

  val prevBounds = bounds

  // bounds is the drawable's live Rect, which setBounds changes, so its four values are copied
  // first to restore them afterwards.
  val left = prevBounds.left
  val top = prevBounds.top
  val right = prevBounds.right
  val bottom = prevBounds.bottom

  // A null config means ARGB_8888. Width and height must be positive. Drawables without an
  // intrinsic size report -1, which makes createBitmap throw.
  val bitmap = Bitmap.createBitmap(width, height, config ?: Bitmap.Config.ARGB_8888)

  setBounds(0, 0, width, height)
  draw(Canvas(bitmap))
  setBounds(left, top, right, bottom)

  return bitmap
}
