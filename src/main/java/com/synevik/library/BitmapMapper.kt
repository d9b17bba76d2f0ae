/*
 * Wraps an in-memory Bitmap in a BitmapDrawable built with the fetch context's resources and
 * reports it as DataSource.MEMORY.
 */
package com.synevik.library

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

class BitmapMapper : DataValidator<Bitmap>{

    override fun performValidation(data: Bitmap): String? {

        // Returns null for every bitmap, so validation never yields a message.
        return null

    }

    override suspend fun handle(
        pool: BitmapPool,
        data: Bitmap,
        size: SizeBase,
        context: FetchContext
    ): ImageResult {

        return DrawableImageResult(
            BitmapDrawable(context.context.resources, data),
            false,
            DataSource.MEMORY
        )

    }

}
