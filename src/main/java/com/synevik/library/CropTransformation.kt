/*
 * Coil transformation that scales a bitmap to fill the requested size and crops what sticks out.
 * The scale is the larger of the two axis ratios, so the image always covers the whole target.
 * Horizontally it is always centered, while the crop type decides which vertical part stays
 * visible.
 */
package com.synevik.library

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import coil.size.Dimension
import coil.size.Size
import coil.transform.Transformation
import kotlin.math.max

class CropTransformation(
    private val cropType: CropType = CropType.CENTER
) : Transformation {

    /**
     * The type of crop to use.
     */
    enum class CropType {
        TOP, CENTER, BOTTOM
    }

    /**
     * Includes the crop type so that results of different crops are cached separately.
     */
    override val cacheKey: String = javaClass.name + "-" + cropType

    override suspend fun transform(
        input: Bitmap,
        size: Size
    ): Bitmap {
        // A size that is not given in pixels falls back to the input's own dimension.
        val width = (size.width as? Dimension.Pixels)?.px ?: input.width
        val height = (size.height as? Dimension.Pixels)?.px ?: input.height

        val config = input.config ?: Bitmap.Config.ARGB_8888
        val result = Bitmap.createBitmap(width, height, config).apply { setHasAlpha(true) }

        val scaleX = width / input.width.toFloat()
        val scaleY = height / input.height.toFloat()
        // Example: a 200x100 input into 100x100 gives scaleX 0.5 and scaleY 1, so the scale is 1
        // and the image is drawn at 200x100 with left -50, cropping 50 px from each side.
        val scale = max(scaleX, scaleY)

        val scaledWidth = scale * input.width
        val scaledHeight = scale * input.height
        val left = (width - scaledWidth) / 2
        val top = computeOffset(height.toFloat(), scaledHeight)
        val targetRect = RectF(left, top, left + scaledWidth, top + scaledHeight)
        Canvas(result).drawBitmap(input, null, targetRect, null)

        return result
    }

    /**
     * Returns the top offset, which is negative when the scaled image is taller than the view.
     * With view 100 and scaled 300, TOP gives 0, CENTER gives -100 and BOTTOM gives -200.
     */
    private fun computeOffset(viewSize: Float, scaledSize: Float): Float {
        return when (cropType) {
            CropType.TOP -> 0f
            CropType.CENTER -> (viewSize - scaledSize) / 2
            CropType.BOTTOM -> viewSize - scaledSize
        }
    }
}
