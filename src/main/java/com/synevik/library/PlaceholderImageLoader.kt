/*
 * Decoder that reads and discards the whole source, then returns one shared colour-drawable
 * placeholder; it reports that it handles no source.
 */
package com.synevik.library

import android.graphics.drawable.ColorDrawable

object PlaceholderImageLoader : SourceDecoder {

    private val placeholder = DecodeResult(
        ColorDrawable(),
        false
    )

    private val sink = discardingSink()

    override suspend fun load(
        pool: ImagePool,
        source: ImageSource,
        request: SessionRequest,
        options: DecodeOptions
    ): DecodeResult {
        // drain the source before handing out the placeholder
        source.use { it.readAll(sink) }
        // Every call returns this same result object.
        return placeholder
    }

    override fun canHandle(source: ImageSource, mimeType: String?) = false

}
