/*
 * Implementers render into the supplied Canvas and return an ImageTransparencyMode.
 */
package com.synevik.library

import android.graphics.Canvas

interface CanvasDrawable {
    fun createDrawable(canvas: Canvas): ImageTransparencyMode
}
