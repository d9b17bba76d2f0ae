/*
 * Holds the result of a failed image request: an optional drawable, the request and the cause.
 */
package com.synevik.library

import coil.request.ImageRequest
import android.graphics.drawable.Drawable

internal data class ErrorResult(
        override val drawable: Drawable?,
        override val request: ImageRequest,
        val throwable: Throwable
) : ImageResult()
